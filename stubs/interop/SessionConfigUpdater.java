// Stand-in for a session config updater: a capture.CaptureHolder with its executor.
package interop;

import capture.CaptureHolder;
import java.util.concurrent.Executor;

public class SessionConfigUpdater extends CaptureHolder {
    public final Executor executor;

    public SessionConfigUpdater(Executor executor) {
        this.executor = executor;
    }
}
