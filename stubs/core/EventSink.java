// Stand-in for a sink of events.
package core;

public interface EventSink {
    void send(Event event);
}
