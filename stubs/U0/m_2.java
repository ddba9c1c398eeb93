// Stand-in for media3 ExoPlayer.Builder.
package U0;

import android.content.Context;

import androidx.media3.common.AudioAttributes;

public class m_2 {
  public boolean B, k, l;
  public k_2 d, f;
  public AudioAttributes j;

  public m_2(Context context, Q0.t_2 renderers) {}
}
