// Stand-in for one track offered for selection.
package trackselection;

import media.TrackGroup;

/**
 * Holds an offered track's renderer, group, index, parameters and support.
 */
public final class TrackCandidate {
    public final int rendererIndex;
    public final TrackGroup group;
    public final int trackIndex;
    public final SelectionParameters parameters;
    public final int formatSupport;

    public TrackCandidate(int rendererIndex, TrackGroup group, int trackIndex, SelectionParameters parameters, int formatSupport) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
    }
}
