// Stand-in for androidx-core SoftwareKeyboardControllerCompat.
package o3;

import android.view.View;

public class P4_2 {
  public P4_2(View view) {}
}
