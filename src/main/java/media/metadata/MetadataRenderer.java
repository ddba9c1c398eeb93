/*
 * Pulls samples from the renderer's source, decodes them into metadata entries, and hands each
 * item to the player session once playback reaches its time. render keeps at most one decoded item
 * in pendingMetadata and emits it either directly or through a Handler that delivers it back to
 * handleMessage on the output looper. onStreamChanged must run before render, since it sets the
 * decoder and the stream offset that toPresentationTime subtracts; onDisabled clears both.
 */
package media.metadata;

import input.ResultHandler;

import camera.CallbackAdapter;

import media.Format;
import media.MediaMetadata;
import media.MediaMetadataBuilder;
import media.Metadata;
import media.MetadataEntry;

import util.ListenerSet;

import player.BaseRenderer;
import player.Session;
import player.SessionState;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import source.MediaPeriodId;

import java.util.ArrayList;
import java.util.Objects;

import support.Checks;

import decoder.MetadataDecoder;

import buffer.DecoderInputBuffer;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {
    public final Session player;
    public final MetadataDecoderFactory decoderFactory;
    public final DecoderInputBuffer buffer;
    public MetadataDecoder decoder;
    public boolean inputStreamEnded;
    /**
     * Sentinel for no offset: toPresentationTime rejects it and onDisabled restores it.
     */
    public long outputStreamOffsetUs = -9223372036854775807L;
    /**
     * Already in presentation time; while it is non-null, render reads no further sample.
     */
    public Metadata pendingMetadata;
    /**
     * Null when no looper is given, and then metadata is emitted on the calling thread inside
     * render.
     */
    public final Handler outputHandler;
    public boolean outputStreamEnded;
    /**
     * Taken from the latest format read and stamped on each sample buffer before decoding.
     */
    public long subsampleOffsetUs;

    public MetadataRenderer(Session player, Looper outputLooper) {
        super(5);
        this.player = player;
        this.outputHandler = outputLooper == null ? null : new Handler(outputLooper, this);
        this.decoderFactory = MetadataDecoderFactory.DEFAULT;
        this.buffer = new DecoderInputBuffer(1, 0);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            emitMetadata((Metadata) msg.obj);
            return true;
        }
        throw new IllegalStateException();
    }

    @Override
    public final boolean isEnded() {
        return this.outputStreamEnded;
    }

    @Override
    public final boolean isSourceReady() {
        return true;
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        boolean sourceReady = true;
        // Keeps going as long as a pending metadata item was output in the last pass.
        while (sourceReady) {
            // A new sample is read only when input has not ended and nothing is pending, which
            // keeps one item in hand at a time.
            if (!this.inputStreamEnded) {
                if (this.pendingMetadata == null) {
                    this.buffer.clear();
                    ResultHandler formatHolder = this.formatHolder;
                    formatHolder.clear();
                    int result = readSource(formatHolder, this.buffer, 0);
                    // On -4 the code treats buffer as holding a sample or the end-of-stream flag;
                    // on -5 it reads the new format from formatHolder.
                    if (result == -4) {
                        if (this.buffer.hasFlag(MediaCodec.BUFFER_FLAG_END_OF_STREAM)) {
                            this.inputStreamEnded = true;
                        } else if (this.buffer.timeUs >= this.lastResetPositionUs) {
                            this.buffer.subsampleOffsetUs = this.subsampleOffsetUs;
                            this.buffer.flip();
                            Metadata decodedMetadata = this.decoder.decode(this.buffer);
                            if (decodedMetadata != null) {
                                ArrayList<MetadataEntry> decodedMetadataEntries = new ArrayList<>(decodedMetadata.entries.length);
                                decodeMetadata(decodedMetadata, decodedMetadataEntries);
                                if (!decodedMetadataEntries.isEmpty()) {
                                    this.pendingMetadata = new Metadata(toPresentationTime(this.buffer.timeUs), decodedMetadataEntries.toArray(new MetadataEntry[0]));
                                }
                            }
                        }
                    } else if (result == -5) {
                        this.subsampleOffsetUs = formatHolder.format.subsampleOffsetUs;
                    }
                }
            }
            // Example: with offset 1,000,000 and positionUs 3,000,000 the presentation time is
            // 2,000,000, so an item at 2,500,000 waits; at positionUs 3,600,000, giving 2,600,000,
            // it is emitted.
            if (this.pendingMetadata == null || this.pendingMetadata.presentationTimeUs > toPresentationTime(positionUs)) {
                sourceReady = false;
            } else {
                Metadata metadata = this.pendingMetadata;
                if (this.outputHandler != null) {
                    this.outputHandler.obtainMessage(1, metadata).sendToTarget();
                } else {
                    emitMetadata(metadata);
                }
                // Clearing it lets the next pass read another sample, so several due items can go
                // out in one render call.
                this.pendingMetadata = null;
                sourceReady = true;
            }
            // Set only once input has ended and the last item has gone out.
            if (this.inputStreamEnded && this.pendingMetadata == null) {
                this.outputStreamEnded = true;
            }
        }
    }

    @Override
    public final void resetState(long positionUs, boolean resetCodec, boolean releaseCodec) {
        // Drops the pending item and the end flags; the decoder, the offset and subsampleOffsetUs
        // stay.
        this.pendingMetadata = null;
        this.inputStreamEnded = false;
        this.outputStreamEnded = false;
    }

    @Override
    public final void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId) {
        this.decoder = this.decoderFactory.createDecoder(formats[0]);
        Metadata metadata = this.pendingMetadata;
        if (metadata != null) {
            // Move the pending item's time from the old stream offset to the new one.
            long presentationTimeUs = metadata.presentationTimeUs;
            // Example: old offset 1,000,000 and a pending item at 500,000, renderer time
            // 1,500,000; with new offset 1,200,000 it becomes 1,000,000 + 500,000 − 1,200,000 =
            // 300,000, the same renderer time under the new offset.
            long adjustedTimeUs = this.outputStreamOffsetUs + presentationTimeUs - offsetUs;
            this.pendingMetadata = presentationTimeUs != adjustedTimeUs ? new Metadata(adjustedTimeUs, metadata.entries) : metadata;
        }
        this.outputStreamOffsetUs = offsetUs;
    }

    @Override
    public final void onDisabled() {
        this.pendingMetadata = null;
        this.decoder = null;
        this.outputStreamOffsetUs = -9223372036854775807L;
    }

    @Override
    public final int supportsFormat(Format format) {
        if (this.decoderFactory.supportsFormat(format)) {
            // Formats the factory can decode get a capability value that depends on whether
            // cryptoType is 0; all others get zeros.
            return BaseRenderer.createCapabilities(format.cryptoType == 0 ? 4 : 2, 0, 0, 0);
        }
        return BaseRenderer.createCapabilities(0, 0, 0, 0);
    }

    // Unwraps entries that carry metadata of their own, decoding them recursively.
    public final void decodeMetadata(Metadata metadata, ArrayList<MetadataEntry> decodedMetadataEntries) {
        for (int i = 0; i < metadata.entries.length; i++) {
            MetadataEntry wrappedMetadataEntry = metadata.entries[i];
            Format wrappedMetadataFormat = wrappedMetadataEntry.getWrappedMetadataFormat();
            if (wrappedMetadataFormat != null && this.decoderFactory.supportsFormat(wrappedMetadataFormat)) {
                MetadataDecoder decoder = this.decoderFactory.createDecoder(wrappedMetadataFormat);
                byte[] wrappedMetadataBytes = wrappedMetadataEntry.getWrappedMetadataBytes();
                Objects.requireNonNull(wrappedMetadataBytes);
                this.buffer.clear();
                this.buffer.ensureSpaceForWrite(wrappedMetadataBytes.length);
                this.buffer.data.put(wrappedMetadataBytes);
                this.buffer.flip();
                Metadata innerMetadata = decoder.decode(this.buffer);
                if (innerMetadata != null) {
                    decodeMetadata(innerMetadata, decodedMetadataEntries);
                }
            } else {
                decodedMetadataEntries.add(wrappedMetadataEntry);
            }
        }
    }

    public final long toPresentationTime(long rendererTimeUs) {
        // Both times must be set; the result is the renderer time minus the stream offset.
        Checks.checkState(rendererTimeUs != -9223372036854775807L);
        Checks.checkState(this.outputStreamOffsetUs != -9223372036854775807L);
        return rendererTimeUs - this.outputStreamOffsetUs;
    }

    public final void emitMetadata(Metadata metadata) {
        Session session = this.player;
        SessionState state = session.state;

        ListenerSet listeners = state.listeners;

        // The entries are applied onto a copy of the stored static and dynamic metadata, which the
        // rebuilt object then replaces.
        MediaMetadataBuilder builder = state.staticAndDynamicMetadata.buildUpon();
        for (int i = 0; i < metadata.entries.length; i++) {
            metadata.entries[i].populateMediaMetadata(builder);
        }

        state.staticAndDynamicMetadata = new MediaMetadata(builder);

        MediaMetadata remapped = state.buildUpdatedMediaMetadata();
        // The first event is queued only when the derived media metadata changed; the second is
        // queued for every item, and flushEvents then delivers what was queued.
        if (!remapped.equals(state.mediaMetadata)) {
            state.mediaMetadata = remapped;

            listeners.queueEvent(14, new CallbackAdapter(
                    14,
                    session
            ));
        }

        listeners.queueEvent(28, new CallbackAdapter(
                15,
                metadata
        ));

        listeners.flushEvents();
    }

    @Override
    public final String getName() {
        return "MetadataRenderer";
    }
}
