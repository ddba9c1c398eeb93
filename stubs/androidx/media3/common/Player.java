// Stand-in for media3 Player, for its Listener.
package androidx.media3.common;

import N0.N_2;
import N0.g0_2;

public interface Player {
  /**
   * Media3's Listener has many more callbacks.
   */
  interface Listener {
    default void onIsPlayingChanged(boolean isPlaying) {}

    default void onPlaybackStateChanged(int state) {}

    default void onPlayerError(N_2 error) {}

    default void onTracksChanged(g0_2 tracks) {}

    default void onVolumeChanged(float volume) {}
  }
}
