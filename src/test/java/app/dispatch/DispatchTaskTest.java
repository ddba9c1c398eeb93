/*
 * Runs DispatchTask under Robolectric, where an integer kind picks what the task does with its two
 * arguments, and checks each kind by its visible effect. The run helper executes the task on the
 * calling thread and returns the first argument. Callbacks write into got, and most tests assert
 * its exact contents, order included.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.*;
import android.graphics.*;
import android.hardware.camera2.TotalCaptureResult;
import android.media.*;
import android.net.Uri;
import android.os.*;
import android.view.Surface;
import android.webkit.WebView;
import audio.AudioRoutingHolder;
import bridge.ContextHolder;
import capture.*;
import core.*;
import futures.Callback;
import hardware.*;
import java.lang.reflect.Proxy;
import java.util.*;
import player.*;
import playlist.*;
import scanning.ScanFormat;
import tracks.TrackState;
import video.VideoSize;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    final List<Object> got = new ArrayList<>();

    /**
     * Runs synchronously and returns first, so a test can inspect an object it built inline.
     */
    static <T> T run(int kind, T first, Object second) {
        new DispatchTask(kind, first, second).run();
        return first;
    }

    /**
     * Proxy that answers every AudioRouting method with device, null included.
     */
    static AudioRouting routed(AudioDeviceInfo device) {
        return (AudioRouting) Proxy.newProxyInstance(AudioRouting.class.getClassLoader(), new Class<?>[]{AudioRouting.class}, (p, m, a) -> device);
    }

    /**
     * Kinds 0, 20 and 19 each send a code and then a task, with jobs counting up from 1; kinds 1
     * and 17 only store results.
     */
    @Test
    public void sessionJobsAndResults() {
        var s = new Session();
        s.state.dispatcher = new SessionState.Dispatcher() {
            public void send(long job, int code, mediautil.ListenerEvent task) { got.add(code); super.send(job, code, task); }
        };
        // A PostTask logs its message joined with its job, so "a" with job 1 gives "a1"; an
        // ErrorTask logs its job, a long.
        s.state.dispatcher.add((mediautil.Consumer) t -> got.add(t instanceof PostTask p ? p.message + p.job : ((ErrorTask) t).job));
        var h = new ContextHolder(s);
        var r = new ResultData();
        run(0, h, "a");
        run(20, h, "v");
        run(19, h, new Exception());
        run(1, h, r);
        run(17, h, r);
        assertEquals(List.of(1012, "a1", 1019, "v2", 1030, 3L), got);
        // Kind 1 feeds the primary result handler and kind 17 the secondary one, once each.
        assertEquals(List.of(List.of(r), List.of(r)), List.of(s.state.resultHandler.results, s.state.secondaryResultHandler.results));
    }

    /**
     * The route merges the base values with the routed device's profiles, and it is computed only
     * once the main looper runs.
     */
    @Test
    public void routedDeviceRecomputesTheRoute() {
        var hdmi = AudioDeviceInfoBuilder.newBuilder().setProfiles(List.of(new AudioProfile(
                AudioFormat.ENCODING_AC3, new int[]{48000}, new int[0], new int[]{0b1100}, 0))).build();
        var values = new AudioController.Values(new int[]{AudioFormat.ENCODING_PCM_16BIT}, 0b11, null);
        var controller = new routing.ControllerHolder(new AudioController(values));
        var holder = new AudioRoutingHolder(new Handler(Looper.getMainLooper()), "listener", controller);
        run(2, holder, routed(null));
        run(3, new AudioRoutingHolder(null, null, controller), hdmi);
        run(2, holder, routed(hdmi));
        // Nothing is computed yet, because the work from kind 2 waits on the main looper.
        assertNull(values.getRoute());
        shadowOf(Looper.getMainLooper()).idle();
        // Base PCM 16-bit comes first, then AC3 from hdmi's one profile, in the order
        // RouteCalculator.compute gives them.
        assertArrayEquals(new int[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_AC3}, values.getRoute().getEncodings());
        // The base mask 0b11 ORed with the profile's 0b1100 gives 0b1111.
        assertEquals(0b1111, values.getRoute().getChannelIndexMask());
        values.setRoute(null);
        // This is checked without idling the looper, so kind 3 sets no route directly.
        run(3, holder, hdmi);
        assertNull(values.getRoute());
    }

    @Test
    public void valuesReachTheirReceivers() {
        Object bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), message = new messages.Message(), event = new Event();
        VideoSize size = new VideoSize();
        // got::add becomes each receiver interface, so each of these kinds delivers its second
        // argument into got in call order.
        run(4, (images.ImageSink) got::add, bitmap);
        run(12, (functions.Consumer) got::add, "value");
        run(13, (sinks.Sink) got::add, message);
        run(15, (fonts.FontHolder) got::add, Typeface.DEFAULT);
        run(16, new ContextHolder(new output.VideoOutput(new media.PlayerListener() {
            public void onVideoSizeChanged(media.VideoSize v) { got.add(v); }
        })), size);
        run(25, (EventSink) got::add, event);
        assertEquals(List.of(bitmap, "value", message, Typeface.DEFAULT, size, event), got);
        // Kind 11 loads the string into the WebView as a URL.
        var web = run(11, new WebView(RuntimeEnvironment.getApplication()), "https://a/");
        assertEquals("https://a/", shadowOf(web).getLastLoadedUrl());
        var resolver = new graphics.Resolver() {
            public Object resolve(audio.ResultHandler handler, Object input, int flags) { return List.of(handler, input); }
        };
        resolver.input = "in";
        var handler = new audio.ResultHandler();
        // Kind 10 calls resolve with the handler and the resolver's input field, and stores the
        // return value in result.
        run(10, resolver, handler);
        assertEquals(List.of(handler, "in"), resolver.result.get());
    }

    @Test
    public void tracksActionsAndScanner() throws Exception {
        var uri = Uri.parse("content://a/1");
        var track = new TrackState() {
            public void load(Uri u) { got.add(pending); super.load(u); }
        };
        var change = new ChangeHolder();
        change.scope.source = new ChangeSource();
        ((ChangeSource) change.scope.source).store.entries.put(uri, track);
        // Kind 5 finds the track by the record's uri and loads it while pending is still false,
        // which adds the only false to got.
        run(5, change, new ChangeRecord(uri));
        track.pending = true;
        // Kind 6 enables the track and records the uri without calling the overridden load.
        run(6, track, uri);
        assertTrue(track.enabled);
        assertSame(uri, track.loaded);
        List<Runnable> queued = new ArrayList<>();
        // Kind 7 only queues a Runnable; the action runs when the test drains queued.
        run(7, new execution.LockHolder(queued::add), (actions.StateHolder) () -> got.add("action"));
        queued.forEach(Runnable::run);
        assertEquals(List.of(false, "action"), got);

        var plugin = new app.tauri.barcodescanner.BarcodeScannerPlugin();
        plugin.activity = RuntimeEnvironment.getApplication();
        // With no scanner set, kind 8 fetches a vibrator first and then throws, so formats stay
        // unset.
        assertThrows(Exception.class, () -> run(8, plugin, new ArrayList<>(List.of(1))));
        assertNotNull(plugin.vibrator);
        assertNull(plugin.formats);
        plugin.scanner = "configured";
        run(8, plugin, new ArrayList<>(List.of(1, 256, 32)));
        // The listed codes are ORed into one mask: 256 | 32 | 1 is 289.
        assertEquals(256 | 32 | 1, ((ScanFormat) plugin.formats.get()).formats);
        run(8, plugin, new ArrayList<>());
        assertEquals(0, ((ScanFormat) plugin.formats.get()).formats);
    }

    @Test
    public void runsUnderLockReleaseAndShutdown() {
        var sync = new SyncHolder();
        sync.buffer.frames.add("frame");
        // Kind 9 runs the inner task while the pauser is paused, the frames are cleared and the
        // buffer lock is held; the task logs true only if all three hold.
        run(9, sync, new DispatchTask(12, (functions.Consumer) v -> got.add(
                sync.pauser.paused && sync.buffer.frames.isEmpty() && Thread.holdsLock(sync.buffer.lock)), null));
        execution.ReleasingRunner runner = () -> got.add("released");
        run(14, runner, (Runnable) () -> got.add("ran"));
        // Kind 14 releases after the runnable even when the runnable throws, and it passes the
        // exception on.
        assertThrows(IllegalStateException.class, () -> run(14, runner, (Runnable) () -> {
            throw new IllegalStateException();
        }));
        var writer = new writers.ImageWriterHolder();
        // Kind 29 calls the shutdown callback while the writer's flag is true, and leaves the flag
        // false.
        run(29, (ShutdownHolder) () -> got.add(writer.flag.get()), writer);
        assertEquals(List.of(true, "ran", "released", "released", true), got);
        assertFalse(writer.flag.get());
    }

    @Test
    public void sessionVideoSizeAndPreviewSurface() {
        Session s = new Session(), s2 = new Session();
        s.state.listeners.add(new media.PlayerListener() {
            // Kind 18 stores the size in session state before it tells the listeners, so this logs
            // true.
            public void onVideoSizeChanged(media.VideoSize size) { got.add(s.state.videoSize == size); }
        });
        run(18, new ContextHolder(s), new VideoSize());
        var preview = new preview.PreviewHolder();
        preview.sessions.addAll(List.of(s, s2));
        preview.surfaceTexture = new SurfaceTexture(0) {
            public void release() { got.add("released"); }
        };
        var old = preview.surface = new Surface(preview.surfaceTexture);
        var texture = new SurfaceTexture(1);
        // Kind 21 swaps in the new texture, gives every session a new valid surface, releases the
        // old texture and invalidates the old surface.
        run(21, preview, texture);
        assertEquals(List.of(texture, preview.surface, preview.surface), List.of(preview.surfaceTexture, s.state.previewSurface, s2.state.previewSurface));
        assertTrue(preview.surface.isValid());
        assertFalse(old.isValid());
        assertEquals(List.of(true, "released"), got);
    }

    @Test
    public void captureListenersMatchersAndUseCases() {
        var holder = new CaptureHolder();
        Listener gone = new Listener(), kept = new Listener();
        holder.listenerSet.set.addAll(List.of(gone, kept));
        holder.listenerSet.map.put(gone, 1);
        holder.listenerSet.map.put(kept, 2);
        // Kind 23 drops the listener from both the set and the map.
        run(23, holder, gone);
        assertEquals(List.of(Set.of(kept), Set.of(kept)), List.of(holder.listenerSet.set, holder.listenerSet.map.keySet()));
        var filter = new ResultFilter();
        capture.Matcher yes = r -> r != null, no = r -> false;
        filter.pending.addAll(List.of(yes, no));
        // Kind 24 removes each matcher that accepts the result and keeps the rest pending.
        run(24, filter, org.robolectric.shadow.api.Shadow.newInstanceOf(TotalCaptureResult.class));
        assertEquals(Set.of(no), filter.pending);

        var surface = new Surface[1];
        var texture = new SurfaceTexture(0) {
            public void release() { got.add(surface[0].isValid()); }
        };
        // Kind 26 releases the surface before the texture, so the texture's release sees the
        // surface already invalid.
        run(26, surface[0] = new Surface(texture), texture);
        assertEquals(List.of(false), got);

        var controller = new UseCaseController();
        UseCaseState retained = new UseCaseState(true, true), dropped = new UseCaseState(true, false);
        controller.owner.useCases.put("retained", retained);
        controller.owner.useCases.put("dropped", dropped);
        // Kind 27 deactivates each use case it finds and removes those whose second flag is false.
        // All three calls count as changes, the absent id included.
        List.of("retained", "dropped", "absent").forEach(id -> run(27, controller, id));
        assertFalse(retained.active || dropped.active);
        assertEquals(Set.of("retained"), controller.owner.useCases.keySet());
        assertEquals(3, controller.changes);
    }

    @Test
    public void cameraListFailureIsPublishedAndReported() throws Exception {
        var failure = new CameraException(null);
        var callback = new Callback();
        // The thrown failure is wrapped in error, cameras stays null, and the callback's future
        // completes with that same error.
        var failing = run(28, new presence.PresenceSource(new CameraManagerWrapper(null) {
            public String[] cameraIdList() throws CameraException { throw failure; }
        }), callback);
        assertSame(failure, failing.error.getCause());
        assertNull(failing.cameras);
        assertSame(failing.error, callback.future.handle((v, e) -> e).get());
    }
}
