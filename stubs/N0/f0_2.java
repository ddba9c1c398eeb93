// Stand-in for media3 Tracks.Group.
package N0;

public class f0_2 {
  public final TrackGroup b;
  private final boolean supported;
  private final boolean selected;

  /**
   * Group-wide flags here; media3 derives both from per-track flags.
   */
  public f0_2(TrackGroup group, boolean supported, boolean selected) {
    b = group;
    this.supported = supported;
    this.selected = selected;
  }

  public s_2 a(int index) {
    return b.formats[index];
  }

  public boolean b() {
    return selected;
  }

  public boolean c() {
    return supported;
  }

  /** TrackGroup: track type c and its formats. */
  public static final class TrackGroup {
    public final int c;
    final s_2[] formats;

    public TrackGroup(int type, s_2... formats) {
      c = type;
      this.formats = formats;
    }
  }
}
