// Stand-in for a camera capture callback base (like CameraX CameraCaptureCallback); both events do nothing.
package cameracore;

public abstract class Listener {
    public void dispatchEvent(int id, CaptureResult result) {}

    public void scheduleCleanup(int id) {}
}
