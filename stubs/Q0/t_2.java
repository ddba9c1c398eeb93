// Stand-in for media3 DefaultRenderersFactory.
package Q0;

import android.content.Context;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;

public class t_2 {
  public int a;
  public boolean b;
  public MediaCodecSelector e;

  public t_2(Context context, int id) {}
}
