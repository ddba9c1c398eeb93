// Stand-in for media3 Tracks.
package N0;

import java.util.List;

public class g0_2 {
  public final List<f0_2> a;

  public g0_2(List<f0_2> groups) {
    a = groups;
  }
}
