// Stand-in for media3 util.Util.
package Q0;

import android.os.Build;

public class I_2 {
  public static final String a =
      Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

  public static float h(float value, float min, float max) {
    return Math.max(min, Math.min(value, max));
  }
}
