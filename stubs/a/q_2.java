// Stand-in for minified androidx.activity EdgeToEdge on API 29: the system adds no contrast scrim.
package a;

import android.view.View;
import android.view.Window;

public class q_2 extends p_2 {
    @Override
    public void b(C_2 statusBarStyle, C_2 navigationBarStyle, Window window, View view, boolean statusBarIsDark,
            boolean navigationBarIsDark) {
        super.b(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
