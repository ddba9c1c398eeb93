// Stand-in for media3 ExoPlayerImpl's onVolumeChanged event.
package U0;

import Q0.ListenerSet;

import androidx.media3.common.Player;

public class p_2 implements ListenerSet.Event<Player.Listener> {
  private final float volume;

  public p_2(float volume) {
    this.volume = volume;
  }

  @Override
  public void invoke(Player.Listener listener) {
    listener.onVolumeChanged(volume);
  }
}
