/*
 * Exercises CallbackAdapter under Robolectric, where an integer kind together with a target
 * decides what each callback method does. Each test builds adapters directly and checks what
 * reaches the target. The cases are lists, functions, timestamp conversion, track candidates,
 * caption data, listener events, completers, committed content and acquired images. got records
 * the deliveries in call order.
 */
package camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.inputmethod.InputContentInfo;
import futures.Callback;
import input.ContentReceiverView;
import inputinfo.InputContent;
import java.util.*;
import media.*;
import mediautil.ParsableBytes;
import support.ContentHolder;
import trackselection.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    final List<Object> got = new ArrayList<>();

    @Test
    public void listsTransformsTimestampsAndTracks() {
        var builder = collect.FixedList.builder();
        var entry = new entries.Entry();
        // Kind 0 with a builder adds the accepted entry to it.
        new CallbackAdapter(0, builder).accept(entry);
        assertEquals(List.of(entry), builder.build());
        var result = new concurrent.PendingResult();
        // apply forwards its input to the wrapped function and returns its result.
        assertSame(result, new CallbackAdapter(0, (functions.FunctionRef) in -> in == "x" ? result : null).apply("x"));
        var converter = new CallbackAdapter(0, new extractor.StreamInfo(48000, 100000));
        // Inputs are scaled by 48000 per 1000000 and clamped to the range 0 to 99999. So 1500000
        // gives 72000, 9000000 would give 432000 and is clamped to 99999, and -1 gives 0.
        assertEquals(List.of(72000L, 99999L, 0L),
                List.of(converter.convertTimestamp(1500000), converter.convertTimestamp(9000000), converter.convertTimestamp(-1)));
        var parameters = new SelectionParameters();
        var group = new TrackGroup(2);
        // There is one candidate per support value. The second gets renderer 3, the group, track
        // index 1, the parameters, and format support 0 from the array's second entry.
        List<Object> tracks = new CallbackAdapter(0, parameters).createTracks(3, group, new int[]{4, 0});
        var second = (TrackCandidate) tracks.get(1);
        assertEquals(List.of(2, 3, group, 1, parameters, 0), List.of(tracks.size(),
                second.rendererIndex, second.group, second.trackIndex, second.parameters, second.formatSupport));
    }

    @Test
    public void seiDataReachesTheReadersOutputs() {
        var reader = new captions.CaptionReader(got::add, got::add);
        var sei = new ParsableBytes(new byte[]{4, 2, 7, 8});
        // Kind 9 sends one copy of the SEI data to both outputs, and kind 10 sends the original to
        // both.
        new CallbackAdapter(9, reader).dispatchTimestamp(0, sei);
        new CallbackAdapter(10, reader).dispatchTimestamp(0, sei);
        assertNotSame(sei, got.get(0));
        assertEquals(List.of(got.get(0), got.get(0), sei, sei), got);
    }

    @Test
    public void invokeDeliversByKind() {
        var listener = new PlayerListener() {
            public void onMediaMetadataChanged(MediaMetadata m) { got.add(m); }
            public void onTrackSelectionParametersChanged(TrackSelectionParameters p) { got.add(p); }
            public void onCues(text.CueGroup c) { got.add(c); }
            public void onCues(List c) { got.add(c); }
            public void onMetadata(Metadata m) { got.add(m); }
            public void onVideoSizeChanged(VideoSize v) { got.add(v); }
        };
        var session = new player.Session();
        var titled = new MediaMetadataBuilder();
        titled.title = "t";
        session.state.mediaMetadata = new MediaMetadata(titled);
        Object[] targets = {new MediaMetadata(new MediaMetadataBuilder()), new TrackSelectionParameters(), new text.CueGroup(),
                session, new Metadata(0), List.of(), new video.VideoSize()};
        // Kinds 11 to 17 each deliver their target to the matching listener method. Kind 14
        // delivers the session's media metadata rather than the session itself.
        for (int kind = 11; kind <= 17; kind++) {
            new CallbackAdapter(kind, targets[kind - 11]).invoke(listener);
        }
        targets[3] = session.state.mediaMetadata;
        assertEquals(Arrays.asList(targets), got);
    }

    @Test
    public void completersAreStoredOrHandedOn() throws Exception {
        var completer = new Callback();
        var repository = new cameracore.CameraRepository();
        var future = new processing.SettableFuture();
        var output = new processing.SurfaceOutputImpl();
        var texture = new preview.TextureViewImpl();
        var request = new interop.RequestCompleteListener();
        Object[] targets = {repository, future, output, texture, request};
        int[] kinds = {1, 4, 5, 8, 0};
        for (int i = 0; i < 5; i++) {
            // attachCompleter stores the completer on the target and returns a label that names
            // the pending operation.
            got.add(new CallbackAdapter(kinds[i], targets[i]).attachCompleter(completer));
        }
        assertEquals(List.of("CameraRepository-deinit", "SettableFuture hashCode: " + future.hashCode(),
                "SurfaceOutputImpl close future complete", "textureViewImpl_waitForNextFrame", "RequestCompleteListener[" + request + "]"), got);
        assertEquals(Collections.nCopies(5, completer), List.of(repository.deinitCompleter, future.completer,
                output.closeCompleter, texture.nextFrameCompleter.get(), request.completer));

        List<Runnable> queued = new ArrayList<>();
        Callback update = new Callback(), fetch = new Callback();
        var cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        var fetcher = new availability.AvailabilityFetcher(new hardware.CameraManagerWrapper(cameras), queued::add);
        assertEquals("updateSessionConfigAsync", new CallbackAdapter(23, new interop.SessionConfigUpdater(queued::add)).attachCompleter(update));
        assertEquals("FetchData for CameraAvailability", new CallbackAdapter(25, fetcher).attachCompleter(fetch));
        // Kinds 23 and 25 only queue work, so neither future completes before the queue runs.
        assertFalse(update.future.isDone() || fetch.future.isDone());
        queued.forEach(Runnable::run);
        assertTrue(update.future.isDone());
        // The fetch completes with the fetcher's camera list, which holds the one added camera,
        // "0".
        assertSame(fetcher.cameras, fetch.future.get());
        assertEquals(List.of("0"), ((sources.CameraEntry) fetcher.cameras.get(0)).ids);
    }

    @Test
    public void commitContentHandsTheContentToTheView() {
        var view = new ContentReceiverView(RuntimeEnvironment.getApplication());
        // Consumes every payload: add returns true, so the listener returns null.
        view.setOnReceiveContentListener(new String[]{"image/*"}, (v, payload) -> got.add(payload) ? null : payload);
        Uri uri = Uri.parse("content://a/1"), link = Uri.parse("https://a/1");
        var info = new InputContentInfo(uri, new ClipDescription("image", new String[]{"image/png"}), link);
        var extras = new Bundle();
        extras.putString("k", "v");
        assertTrue(new CallbackAdapter(0, view).commitContent(new ContentHolder(new InputContent(info)), 1, extras));
        var content = (ContentInfo) got.get(0);
        // The content carries the link, the clip uri, source 2 and a copy of the extras, and the
        // caller's bundle keeps its one entry.
        assertEquals(List.of(link, uri, 2, "v", 1), List.of(content.getLinkUri(), content.getClip().getItemAt(0).getUri(),
                content.getSource(), content.getExtras().getString("k"), extras.size()));
        assertSame(info, content.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        var refused = new InputContent(info) {
            public void requestPermission() { throw new SecurityException(); }
        };
        // With flag 1, a permission request that throws makes commitContent return false and
        // deliver nothing.
        assertFalse(new CallbackAdapter(0, view).commitContent(new ContentHolder(refused), 1, null));
        assertEquals(1, got.size());
        view = new ContentReceiverView(RuntimeEnvironment.getApplication());
        // A view with no receive-content listener refuses the content, here with flags 0.
        assertFalse(new CallbackAdapter(0, view).commitContent(new ContentHolder(refused), 0, null));
    }

    @Test
    public void acquiredImagesAreClosedOrBuffered() {
        imaging.ImageHandle stray = () -> got.add("closed"), kept = () -> got.add("kept closed");
        cameracore.ImageSource failing = () -> {
            throw new IllegalStateException();
        };
        var zsl = new interop.ZslControl();
        // Kind 0 closes an acquired image at once, and a source that throws does not pass its
        // exception to the caller.
        new CallbackAdapter(0, new capture.CaptureNode()).onImageAcquired(() -> stray);
        new CallbackAdapter(0, new capture.CaptureNode()).onImageAcquired(failing);
        // Kind 1 keeps the image in the buffer without closing it.
        new CallbackAdapter(1, zsl).onImageAcquired(() -> kept);
        new CallbackAdapter(1, zsl).onImageAcquired(failing);
        assertEquals(List.of("closed"), got);
        assertEquals(List.of(kept), new ArrayList<>(zsl.buffer));
    }
}
