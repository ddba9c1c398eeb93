// Stand-in for a player's event listener.
package media;

import java.util.List;
import text.CueGroup;

public interface PlayerListener {
    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}

    default void onCues(CueGroup cues) {}

    default void onCues(List cues) {}

    default void onMetadata(Metadata metadata) {}

    default void onVideoSizeChanged(VideoSize videoSize) {}
}
