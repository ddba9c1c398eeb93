// Stand-in for media3's release-timeout event (onPlayerError with ERROR_CODE_TIMEOUT).
package A1;

import Q0.ListenerSet;

import androidx.media3.common.Player;

public class g implements ListenerSet.Event<Player.Listener> {
  public g(int id) {}

  @Override
  public void invoke(Player.Listener listener) {
    listener.onPlayerError(new N0.N_2("Player release timed out", null, 1003));
  }
}
