// Stand-in for media3 util.ListenerSet (unnamed in the callers): events are queued and flushed in order.
package Q0;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerSet<T> {
  private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();
  private final ArrayDeque<Event<T>> queue = new ArrayDeque<>();
  private boolean flushing;

  public void a(T listener) {
    listeners.add(listener);
  }

  public void e(int eventFlag, Event<T> event) {
    queue.add(event);
    if (flushing) return;
    flushing = true;
    for (Event<T> next; (next = queue.poll()) != null; ) {
      for (T listener : listeners) next.invoke(listener);
    }
    flushing = false;
  }

  public void d() {
    listeners.clear();
    queue.clear();
  }

  /** ListenerSet.Event. */
  public interface Event<T> {
    void invoke(T listener);
  }
}
