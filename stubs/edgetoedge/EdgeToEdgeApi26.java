// Stand-in for androidx.activity EdgeToEdge on API 26: also light navigation bar icons.
package edgetoedge;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeApi26 extends EdgeToEdgeBase {
    @Override
    void lightBars(Window window, View view, boolean lightStatus, boolean lightNavigation) {
        super.lightBars(window, view, lightStatus, lightNavigation);
        flag(view, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, lightNavigation);
    }
}
