// Stand-in for a wrapper that carries one capture result through the image queue.
package results;

import cameracore.CaptureResult;

public final class ResultWrapper {
    public final CaptureResult result;

    public ResultWrapper(CaptureResult result) {
        this.result = result;
    }
}
