// Stand-in for androidx-core WindowInsetsCompat under its readable name.
package view;

import android.view.WindowInsets;

public class WindowInsetsWrapper {
  public final WindowInsets insets;

  public WindowInsetsWrapper(WindowInsets insets) {
    this.insets = insets;
  }
}
