// Stand-in for media3 TrackSelectionOverride.
package N0;

import java.util.List;

public class b0_2 {
  public final f0_2.TrackGroup a;
  public final List<Integer> b;

  public b0_2(f0_2.TrackGroup group, List<Integer> tracks) {
    a = group;
    // Track indices are not checked against the group here, unlike media3, which throws
    // IndexOutOfBoundsException for an index out of range.
    b = tracks;
  }
}
