// Stand-in for androidx-core ViewCompat (requestApplyInsets).
package r0;

import android.view.View;

public class B_2 {
  public static void c(View view) {
    view.requestApplyInsets();
  }
}
