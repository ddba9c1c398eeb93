// Stand-in for minified androidx.activity EdgeToEdge on API 26: also light navigation bar icons.
package a;

import android.view.View;
import android.view.Window;

public class o_2 extends n_2 {
    @Override
    void lightBars(Window window, View view, boolean lightStatus, boolean lightNavigation) {
        super.lightBars(window, view, lightStatus, lightNavigation);
        flag(view, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, lightNavigation);
    }
}
