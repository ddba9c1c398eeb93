// Stand-in for media3 ExoPlayer.Builder.
package U0;

import android.content.Context;

public class m_2 {
  public boolean B, k, l;
  public k_2 d, f;
  public N0.f_2 j;

  public m_2(Context context, Q0.t_2 renderers) {}
}
