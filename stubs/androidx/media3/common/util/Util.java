// Stand-in for media3 Util.
package androidx.media3.common.util;

import android.os.Build;

public class Util {
  public static final String DEVICE_DEBUG_INFO =
      Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

  public static float constrainValue(float value, float min, float max) {
    return Math.max(min, Math.min(value, max));
  }
}
