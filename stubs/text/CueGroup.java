// Stand-in for a group of subtitle cues (media3 CueGroup).
package text;

public class CueGroup {
  public static final CueGroup EMPTY_TIME_ZERO = new CueGroup();
}
