// Stand-in for a media renderer's base: format holder, last reset position and the sample stream it reads.
package player;

import buffer.DecoderInputBuffer;
import input.ResultHandler;
import media.Format;
import source.MediaPeriodId;

public abstract class BaseRenderer {
    public final ResultHandler formatHolder = new ResultHandler();
    public final SampleStream stream = new SampleStream();
    public long lastResetPositionUs;

    protected BaseRenderer(int trackType) {}

    public int readSource(ResultHandler holder, DecoderInputBuffer buffer, int flags) {
        return stream.read(holder, buffer);
    }

    /** A seek or a new start: samples before positionUs are skipped, and the renderer's state is reset. */
    public final void resetPosition(long positionUs) {
        lastResetPositionUs = positionUs;
        resetState(positionUs, false, false);
    }

    public static int createCapabilities(int format, int adaptive, int tunneling, int hardware) {
        return format | adaptive | tunneling | hardware;
    }

    public abstract boolean isEnded();

    public abstract boolean isSourceReady();

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    public abstract void resetState(long positionUs, boolean resetCodec, boolean releaseCodec);

    public abstract void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs, MediaPeriodId id);

    public abstract void onDisabled();

    public abstract int supportsFormat(Format format);

    public abstract String getName();
}
