// Stand-in for androidx-core WindowInsetsCompat under its readable name (r0.u0_2 extends it).
package view;

import android.view.WindowInsets;

public class WindowInsetsWrapper {
  public final WindowInsets insets;

  public WindowInsetsWrapper(WindowInsets insets) {
    this.insets = insets;
  }
}
