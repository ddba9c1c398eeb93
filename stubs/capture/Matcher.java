// Stand-in for a matcher of capture results.
package capture;

import android.hardware.camera2.TotalCaptureResult;

public interface Matcher {
    boolean matches(TotalCaptureResult result);
}
