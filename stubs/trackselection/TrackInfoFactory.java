// Stand-in for a factory of the track candidates of a group.
package trackselection;

import collect.RegularFixedList;
import media.TrackGroup;

public interface TrackInfoFactory {
    RegularFixedList createTracks(int rendererIndex, TrackGroup group, int[] formatSupport);
}
