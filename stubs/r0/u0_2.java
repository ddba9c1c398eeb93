// Stand-in for androidx-core WindowInsetsCompat; view.WindowInsetsWrapper is its readable name.
package r0;

import android.view.WindowInsets;

public class u0_2 extends view.WindowInsetsWrapper {
  public static final u0_2 b = new u0_2(WindowInsets.CONSUMED);
  public final Impl a = new Impl();

  public u0_2(WindowInsets insets) {
    super(insets);
  }

  /** WindowInsetsCompat.Impl. */
  public final class Impl {
    public Insets f(int typeMask) {
      return new Insets(insets.getInsets(typeMask));
    }
  }

  /** Insets: left a, top b, right c, bottom d. */
  public static final class Insets {
    public final int a, b, c, d;

    Insets(android.graphics.Insets insets) {
      a = insets.left;
      b = insets.top;
      c = insets.right;
      d = insets.bottom;
    }
  }
}
