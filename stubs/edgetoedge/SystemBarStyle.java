// Stand-in for androidx.activity SystemBarStyle: the bar's scrim for light and dark themes.
package edgetoedge;

import android.graphics.Color;

public final class SystemBarStyle {
    public final int lightScrim = Color.TRANSPARENT;
    public final int darkScrim = Color.TRANSPARENT;

    public int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
