// Stand-in for a camera capture result (like CameraX CameraCaptureResult); its key files it in queues.
package cameracore;

public interface CaptureResult {
    Object getKey();
}
