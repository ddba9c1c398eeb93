// Stand-in for androidx-core WindowInsetsControllerCompat.Impl30: the framework WindowInsetsController.
package r0;

import android.view.Window;
import android.view.WindowInsetsController;

public class x0_2 extends p3.z_2 {
  public Window c;
  private final WindowInsetsController controller;

  public x0_2(WindowInsetsController controller, o3.P4_2 keyboard) {
    this.controller = controller;
  }

  // the compat system bars: status, navigation and caption bars (7); the framework's also hold overlays
  @Override
  public void a() {
    controller.hide(7);
  }

  @Override
  public void d() {
    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
  }

  @Override
  public void e(int types) {
    controller.show(types);
  }
}
