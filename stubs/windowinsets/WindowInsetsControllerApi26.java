// Stand-in for androidx-core WindowInsetsControllerCompat.Impl26.
package windowinsets;

import android.view.Window;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/**
 * Unlike androidx-core's Impl26, this stub adds no light navigation bar handling.
 */
public class WindowInsetsControllerApi26 extends WindowInsetsControllerApi20 {
  public WindowInsetsControllerApi26(Window window, SoftwareKeyboardControllerCompat keyboard) {
    super(window, keyboard);
  }
}
