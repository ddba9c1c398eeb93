// Stand-in for media3 DefaultBandwidthMeter.
package i1;

import java.util.concurrent.CopyOnWriteArrayList;

public class f_2 {
  public final Dispatcher c = new Dispatcher();

  /** EventDispatcher. */
  public static final class Dispatcher {
    public final CopyOnWriteArrayList<b_2> X = new CopyOnWriteArrayList<>();
  }
}
