// Stand-in for a camera access failure.
package hardware;

public class CameraException extends Exception {
    public CameraException(Throwable cause) {
        super(cause);
    }
}
