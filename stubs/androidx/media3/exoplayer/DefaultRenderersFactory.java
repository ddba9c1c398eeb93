// Stand-in for media3 DefaultRenderersFactory.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;

public class DefaultRenderersFactory {
  public int extensionRendererMode;
  public boolean enableDecoderFallback;
  public MediaCodecSelector mediaCodecSelector;

  /**
   * Context is dropped; media3 keeps it.
   */
  public DefaultRenderersFactory(Context context) {}
}
