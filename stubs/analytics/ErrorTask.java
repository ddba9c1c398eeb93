// Stand-in for an analytics event carrying an error for a job; each listener (a mediautil.Consumer) gets it.
package analytics;

import mediautil.Consumer;
import mediautil.ListenerEvent;

public final class ErrorTask implements ListenerEvent {
    public final long job;
    public final Exception error;

    public ErrorTask(long job, Exception error, int kind) {
        this.job = job;
        this.error = error;
    }

    public void invoke(Object listener) {
        ((Consumer) listener).accept(this);
    }
}
