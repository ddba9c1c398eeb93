// Stand-in for minified androidx.activity EdgeToEdge on API 28: content also into the short-edge cutout.
package a;

import android.view.Window;
import android.view.WindowManager;

public class p_2 extends o_2 {
    @Override
    public void a(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = cutoutMode();
        window.setAttributes(window.getAttributes());
    }

    int cutoutMode() {
        return WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
