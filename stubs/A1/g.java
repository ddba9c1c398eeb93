// Stand-in for media3's release-timeout event (onPlayerError with ERROR_CODE_TIMEOUT).
package A1;

import Q0.ListenerSet;

public class g implements ListenerSet.Event<N0.S_2> {
  public g(int id) {}

  @Override
  public void invoke(N0.S_2 listener) {
    listener.onPlayerError(new N0.N_2("Player release timed out", null, 1003));
  }
}
