// Stand-in for media3 Player.Listener.
package N0;

public interface S_2 {
  default void onIsPlayingChanged(boolean isPlaying) {}

  default void onPlaybackStateChanged(int state) {}

  default void onPlayerError(N_2 error) {}

  default void onTracksChanged(g0_2 tracks) {}

  default void onVolumeChanged(float volume) {}
}
