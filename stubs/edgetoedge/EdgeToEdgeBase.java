// Stand-in for androidx.activity EdgeToEdge base implementation (before API 26): content is
// laid out behind the bars, which get their scrim colours and light or dark icons.
package edgetoedge;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeBase implements EdgeToEdgeImpl {
    /**
     * Unlike androidx.activity, whose base setUp is empty, this stub lays content behind the bars,
     * colours both bars and sets status icons.
     */
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        layOut(window, view);
        window.setStatusBarColor(statusBarStyle.scrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.scrim(navigationBarIsDark));
        lightBars(window, view, !statusBarIsDark, !navigationBarIsDark);
    }

    @Override
    public void adjustLayoutInDisplayCutoutMode(Window window) {}

    void layOut(Window window, View view) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    void lightBars(Window window, View view, boolean lightStatus, boolean lightNavigation) {
        flag(view, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, lightStatus);
    }

    static void flag(View view, int flag, boolean on) {
        int flags = view.getSystemUiVisibility();
        view.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
