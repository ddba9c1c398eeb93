// Stand-in for androidx-core WindowInsetsControllerCompat.Impl26.
package r0;

import android.view.Window;

public class w0_2 extends v0_2 {
  public w0_2(Window window, o3.P4_2 keyboard) {
    super(window, keyboard);
  }
}
