// Stand-in for androidx-core WindowInsetsControllerCompat.Impl20: the decor view's system UI flags.
package r0;

import android.view.View;
import android.view.Window;

@SuppressWarnings("deprecation")
public class v0_2 extends p3.z_2 {
  private final View decor;

  public v0_2(Window window, o3.P4_2 keyboard) {
    decor = window.getDecorView();
  }

  private void flags(int set, int clear) {
    decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~clear) | set);
  }

  @Override
  public void a() {
    flags(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, 0);
  }

  @Override
  public void d() {
    flags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, View.SYSTEM_UI_FLAG_IMMERSIVE);
  }

  @Override
  public void e(int types) {
    flags(0, ((types & 1) != 0 ? View.SYSTEM_UI_FLAG_FULLSCREEN : 0)
        | ((types & 2) != 0 ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : 0));
  }
}
