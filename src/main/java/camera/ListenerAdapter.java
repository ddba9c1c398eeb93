/*
 * A capture listener whose two hooks act per kind: kind 1 fans results out to each tracked use
 * case's repeating callbacks, kind 2 feeds results into an image queue, and kind 0 schedules
 * cleanup on the shared executor. Any other kind and hook pairing does nothing.
 */
package camera;

import tasks.Holder;

import cameracore.CaptureResult;
import cameracore.Listener;
import cameracore.SessionSetup;

import java.lang.ref.WeakReference;

import support.ExecutorProvider;

import imaging.ImageQueue;
import imaging.UseCaseEntry;

import results.ResultWrapper;

import tracking.SessionTracker;
import tracking.TaggedCaptureResult;

/**
 * Capture listener whose behaviour is selected by {@code kind}.
 */
public final class ListenerAdapter extends Listener {

  public final int kind;
  public final Object target;

  public ListenerAdapter(int kind, Object target) {
    super();
    this.kind = kind;
    this.target = target;
  }

  public ListenerAdapter(SessionTracker tracker) {
    super();
    this.kind = 1;
    // The tracker is held weakly, so this listener does not keep it alive; once it is collected,
    // events are dropped.
    this.target = new WeakReference<>(tracker);
  }

  @Override
  public void dispatchEvent(int id, CaptureResult result) {
    switch (kind) {
      case 1:
        SessionTracker tracker = (SessionTracker) ((WeakReference) this.target).get();
        if (tracker != null) {
          for (UseCaseEntry entry : tracker.entries) {
            SessionSetup setup = entry.setup;
            for (Listener listener : setup.repeatingConfig.callbacks) {
              // Each callback gets a new TaggedCaptureResult that carries the setup's repeating
              // tags and -1L.
              listener.dispatchEvent(id, new TaggedCaptureResult(result, setup.repeatingConfig.tags, -1L));
            }
          }
        }
        break;
      case 2:
        ImageQueue queue = (ImageQueue) this.target;
        synchronized (queue.lock) {
          // A closed queue ignores results; otherwise the result is stored under its key and
          // processed while the lock is still held.
          if (!queue.closed) {
            queue.pending.put(result.getKey(), new ResultWrapper(result));
            queue.process();
          }
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void scheduleCleanup(int id) {
    switch (kind) {
      case 0:
        // Posts Holder task 2, with this adapter, to the shared executor instead of running it on
        // the calling thread.
        ExecutorProvider.getExecutor().execute(new Holder(2, this));
        break;
      default:
        break;
    }
  }

}
