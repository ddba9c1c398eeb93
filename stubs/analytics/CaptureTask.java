// Stand-in for the wait for a capture holder's session update at a time; here the update is applied at once.
package analytics;

import capture.CaptureHolder;
import futures.Callback;
import futures.Resolver;

public final class CaptureTask implements Resolver {
    final long time;

    public CaptureTask(long time, CaptureHolder holder) {
        this.time = time;
    }

    public Object attachCompleter(Callback completer) {
        completer.onSuccess(time);
        return "waitForSessionUpdate " + time;
    }
}
