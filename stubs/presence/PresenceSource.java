// Stand-in for a camera presence source: its camera manager and the last list or error published.
package presence;

import hardware.CameraManagerWrapper;
import java.util.List;
import sources.CameraError;

public class PresenceSource {
    public final CameraManagerWrapper manager;
    public List<?> cameras;
    public CameraError error;

    public PresenceSource(CameraManagerWrapper manager) {
        this.manager = manager;
    }

    public void publish(List<?> cameras, CameraError error) {
        this.cameras = cameras;
        this.error = error;
    }
}
