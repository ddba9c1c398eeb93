// Stand-in for a camera manager wrapper; hands on to android.hardware.camera2.CameraManager.
package hardware;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public class CameraManagerWrapper {
    final CameraManager manager;

    public CameraManagerWrapper(CameraManager manager) {
        this.manager = manager;
    }

    public String[] cameraIdList() throws CameraException {
        try {
            return manager.getCameraIdList();
        } catch (CameraAccessException e) {
            throw new CameraException(e);
        }
    }
}
