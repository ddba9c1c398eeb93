/*
 * Tests how ListenerAdapter routes one capture result, depending on how it was built: to each
 * tracked session's callbacks, into an image queue, or as a cleanup task on the shared executor.
 * In the session case the adapter reaches the tracker through a weak reference, and delivery stops
 * once that reference is cleared. The queue case stores results only while the queue is open. Only
 * the adapter of kind 0 hands its runnable to the executor.
 */
package camera;

import static org.junit.Assert.*;

import cameracore.CaptureResult;
import cameracore.Listener;
import cameracore.SessionSetup;
import imaging.ImageQueue;
import imaging.UseCaseEntry;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import results.ResultWrapper;
import support.ExecutorProvider;
import tracking.SessionTracker;
import tracking.TaggedCaptureResult;

public class ListenerAdapterTest {
    /**
     * Its single method returns "k", so the image-queue test sees "k" as the key the adapter
     * stores under.
     */
    private final CaptureResult result = () -> "k";

    @Test
    public void fansOutToTrackedSessionsWhileTrackerLives() {
        List<String> got = new ArrayList<>();
        SessionTracker tracker = new SessionTracker();
        for (String tags : new String[]{"a", "b"}) {
            List<Listener> callbacks = new ArrayList<>();
            for (int n = 0; n < 2; n++) {
                callbacks.add(new Listener() {
                    @Override
                    public void dispatchEvent(int id, CaptureResult r) {
                        // The cast shows that listeners receive a TaggedCaptureResult wrapping the
                        // original result rather than the result itself.
                        TaggedCaptureResult t = (TaggedCaptureResult) r;
                        assertSame(result, t.result);
                        // Records the event id, the session's tag string and the tag id, so the
                        // assertion below can check all three at once.
                        got.add(id + ":" + t.tags + ":" + t.tagId);
                    }
                });
            }
            // Each entry holds a session setup whose repeating config carries two callbacks and
            // one tag string, so two passes give two sessions with two listeners each.
            tracker.entries.add(new UseCaseEntry(new SessionSetup(new SessionSetup.RepeatingConfig(callbacks, tags))));
        }
        ListenerAdapter adapter = new ListenerAdapter(tracker);
        adapter.dispatchEvent(7, result);
        // Sorting makes the assertion independent of the order in which sessions and callbacks are
        // visited.
        got.sort(null);
        // Two sessions times two callbacks gives four calls, each with event id 7 and tag id -1.
        assertEquals(List.of("7:a:-1", "7:a:-1", "7:b:-1", "7:b:-1"), got);
        ((WeakReference<?>) adapter.target).clear();
        adapter.dispatchEvent(7, result);
        // Still four: the second dispatch reached no listener.
        assertEquals(4, got.size());
    }

    @Test
    public void storesIntoImageQueueUntilClosed() {
        List<Object> got = new ArrayList<>();
        // The queue's sink records the key and whether the stored wrapper holds the very same
        // result object.
        ImageQueue queue = new ImageQueue((key, w) -> got.add(key + "=" + (w.result == result)));
        // Kind 2 with a queue selects the store-into-queue path.
        ListenerAdapter adapter = new ListenerAdapter(2, queue);
        adapter.dispatchEvent(0, result);
        assertEquals(List.of("k=true"), got);
        // The result was handed to the sink straight away, so nothing is left pending.
        assertTrue(queue.pending.isEmpty());
        // Once the queue is marked closed, dispatch must store nothing, neither to the sink nor as
        // pending.
        queue.closed = true;
        adapter.dispatchEvent(0, result);
        assertEquals(1, got.size());
        assertTrue(queue.pending.isEmpty());
    }

    @Test
    public void kindZeroCleansUpOnSharedExecutor() throws Exception {
        List<Thread> ran = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        Runnable cleanup = () -> { ran.add(Thread.currentThread()); done.countDown(); };
        // Kinds 1 and 2 are given the same cleanup, so if either ran it, the list below would hold
        // more than one thread.
        new ListenerAdapter(1, cleanup).scheduleCleanup(0);
        new ListenerAdapter(2, cleanup).scheduleCleanup(0);
        new ListenerAdapter(0, cleanup).scheduleCleanup(0);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        ((ForkJoinPool) ExecutorProvider.getExecutor()).awaitQuiescence(5, TimeUnit.SECONDS);
        assertEquals(1, ran.size());
        // The cleanup must run on an executor thread, not on the caller's.
        assertNotSame(Thread.currentThread(), ran.get(0));
    }
}
