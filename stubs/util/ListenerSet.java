// Stand-in for a set of listeners that queued events are delivered to, in order, on flush.
package util;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import mediautil.ListenerEvent;

public class ListenerSet {
    protected final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    protected final ArrayDeque<ListenerEvent> queue = new ArrayDeque<>();
    private boolean flushing;

    public void add(Object listener) {
        listeners.add(listener);
    }

    public void queueEvent(int flag, ListenerEvent event) {
        queue.add(event);
    }

    /** An event queued while flushing waits for the flush under way, so events keep their order. */
    public void flushEvents() {
        if (flushing) {
            return;
        }
        flushing = true;
        try {
            for (ListenerEvent event; (event = queue.poll()) != null; ) {
                for (Object listener : listeners) {
                    event.invoke(listener);
                }
            }
        } finally {
            flushing = false;
        }
    }

    public void dispatch(int flag, ListenerEvent event) {
        queueEvent(flag, event);
        flushEvents();
    }
}
