// Stand-in for an analytics event carrying a message for a job; each listener (a mediautil.Consumer) gets it.
package analytics;

import mediautil.Consumer;
import mediautil.ListenerEvent;

public final class PostTask implements ListenerEvent {
    public final long job;
    public final String message;

    public PostTask(long job, String message, int kind) {
        this.job = job;
        this.message = message;
    }

    public void invoke(Object listener) {
        ((Consumer) listener).accept(this);
    }
}
