// Stand-in for minified androidx.activity SystemBarStyle: the bar's scrim for light and dark themes.
package a;

import android.graphics.Color;

public final class C_2 {
    public final int lightScrim = Color.TRANSPARENT;
    public final int darkScrim = Color.TRANSPARENT;

    public int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
