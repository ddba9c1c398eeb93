// Stand-in for a camera list error, caused by a CameraException.
package sources;

import hardware.CameraException;

public class CameraError extends Exception {
    public CameraError(CameraException cause) {
        super(cause);
    }
}
