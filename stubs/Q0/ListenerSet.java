// Stand-in for media3 util.ListenerSet under its minified member names (unnamed in the callers);
// util.ListenerSet queues and flushes the events.
package Q0;

public class ListenerSet<T> extends util.ListenerSet {
  public void a(T listener) {
    add(listener);
  }

  @SuppressWarnings("unchecked")
  public void e(int eventFlag, Event<T> event) {
    dispatch(eventFlag, listener -> event.invoke((T) listener));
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
