// Stand-in for androidx-core ViewCompat's window-insets calls: the real class needs the library's
// generated R, which this build's aapt can't make from androidx-core's resources. Hands on to the
// framework's View and the real WindowInsetsCompat.
package windowinsets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ViewCompat {
  private ViewCompat() {}

  public static void requestApplyInsets(View view) {
    view.requestApplyInsets();
  }

  public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
    view.setOnApplyWindowInsetsListener((v, insets) ->
        listener.onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(insets)).toWindowInsets());
  }
}
