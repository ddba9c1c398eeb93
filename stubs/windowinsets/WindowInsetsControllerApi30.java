// Stand-in for androidx-core WindowInsetsControllerCompat.Impl30: the framework WindowInsetsController.
package windowinsets;

import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public class WindowInsetsControllerApi30 extends WindowInsetsControllerImpl {
  public Window window;
  private final WindowInsetsController controller;

  public WindowInsetsControllerApi30(WindowInsetsController controller, SoftwareKeyboardControllerCompat keyboard) {
    this.controller = controller;
  }

  // the compat system bars: status, navigation and caption bars (7); the framework's also hold overlays
  @Override
  public void hideSystemBars() {
    controller.hide(7);
  }

  @Override
  public void showTransientBarsBySwipe() {
    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
  }

  @Override
  public void show(int types) {
    controller.show(types);
  }
}
