// Stand-in for androidx-core WindowInsetsControllerCompat.Impl20: the decor view's system UI flags.
package windowinsets;

import android.view.View;
import android.view.Window;

import androidx.core.view.SoftwareKeyboardControllerCompat;

@SuppressWarnings("deprecation")
public class WindowInsetsControllerApi20 extends WindowInsetsControllerImpl {
  private final View decor;

  public WindowInsetsControllerApi20(Window window, SoftwareKeyboardControllerCompat keyboard) {
    decor = window.getDecorView();
  }

  private void flags(int set, int clear) {
    decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~clear) | set);
  }

  @Override
  public void hideSystemBars() {
    flags(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, 0);
  }

  @Override
  public void showTransientBarsBySwipe() {
    flags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, View.SYSTEM_UI_FLAG_IMMERSIVE);
  }

  @Override
  public void show(int types) {
    // Unlike androidx-core, the IME bit (8) is ignored here, since this stub drops the keyboard
    // controller.
    flags(0, ((types & 1) != 0 ? View.SYSTEM_UI_FLAG_FULLSCREEN : 0)
        | ((types & 2) != 0 ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : 0));
  }
}
