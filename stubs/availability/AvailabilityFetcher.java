// Stand-in for a camera availability fetcher: a presence.PresenceSource with its executor.
package availability;

import hardware.CameraManagerWrapper;
import java.util.concurrent.Executor;
import presence.PresenceSource;

public class AvailabilityFetcher extends PresenceSource {
    public final Executor executor;

    public AvailabilityFetcher(CameraManagerWrapper manager, Executor executor) {
        super(manager);
        this.executor = executor;
    }
}
