// Stand-in for a sink of messages.
package sinks;

import messages.Message;

public interface Sink {
    void onEvent(Message message);
}
