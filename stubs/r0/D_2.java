// Stand-in for androidx-core ViewCompat (setOnApplyWindowInsetsListener) on the framework listener.
package r0;

import android.view.View;

public class D_2 {
  public static void u(View view, Listener listener) {
    view.setOnApplyWindowInsetsListener((v, insets) -> listener.a(v, new u0_2(insets)).insets);
  }

  /** OnApplyWindowInsetsListener. */
  public interface Listener {
    u0_2 a(View view, u0_2 insets);
  }
}
