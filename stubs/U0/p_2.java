// Stand-in for media3 ExoPlayerImpl's onVolumeChanged event.
package U0;

import Q0.ListenerSet;

public class p_2 implements ListenerSet.Event<N0.S_2> {
  private final float volume;

  public p_2(float volume) {
    this.volume = volume;
  }

  @Override
  public void invoke(N0.S_2 listener) {
    listener.onVolumeChanged(volume);
  }
}
