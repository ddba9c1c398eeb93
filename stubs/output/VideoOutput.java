// Stand-in for a video output and its listener.
package output;

import media.PlayerListener;

public class VideoOutput {
    public final PlayerListener listener;

    public VideoOutput(PlayerListener listener) {
        this.listener = listener;
    }
}
