// Stand-in for media3 ExoPlayer (the engine stand-in U0.C_2 implements it) and its Builder.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.AudioAttributes;

public interface ExoPlayer {
  final class Builder {
    public boolean buildCalled, handleAudioFocus, handleAudioBecomingNoisy;
    public U0.k_2 mediaSourceFactorySupplier, loadControlSupplier;
    public AudioAttributes audioAttributes;

    public Builder(Context context, DefaultRenderersFactory renderers) {}
  }
}
