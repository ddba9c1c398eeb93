// Stand-in for androidx.activity EdgeToEdge on API 30 and later, through the window's
// insets controller; content goes into every cutout.
package edgetoedge;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

public class EdgeToEdgeApi30 extends EdgeToEdgeApi29 {
    @Override
    void layOut(Window window, View view) {
        window.setDecorFitsSystemWindows(false);
    }

    @Override
    void lightBars(Window window, View view, boolean lightStatus, boolean lightNavigation) {
        int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        int lightNav = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        window.getInsetsController().setSystemBarsAppearance(
                (lightStatus ? light : 0) | (lightNavigation ? lightNav : 0), light | lightNav);
    }

    @Override
    int cutoutMode() {
        return WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
