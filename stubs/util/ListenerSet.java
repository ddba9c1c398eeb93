// Stand-in for a set of listeners that queued events are delivered to, in order, on flush.
package util;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import mediautil.ListenerEvent;

public class ListenerSet {
    final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    final ArrayDeque<ListenerEvent> queue = new ArrayDeque<>();

    public void add(Object listener) {
        listeners.add(listener);
    }

    public void queueEvent(int flag, ListenerEvent event) {
        queue.add(event);
    }

    public void flushEvents() {
        for (ListenerEvent event; (event = queue.poll()) != null; ) {
            for (Object listener : listeners) {
                event.invoke(listener);
            }
        }
    }

    public void dispatch(int flag, ListenerEvent event) {
        queueEvent(flag, event);
        flushEvents();
    }
}
