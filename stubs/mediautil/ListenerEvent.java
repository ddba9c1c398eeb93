// Stand-in for an event that is invoked on each listener.
package mediautil;

public interface ListenerEvent {
    void invoke(Object listener);
}
