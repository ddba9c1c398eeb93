// Stand-in for a track's state: enabled, pending, and the uri it loaded.
package tracks;

import android.net.Uri;

public class TrackState {
    public boolean enabled;
    public boolean pending;
    public Uri loaded;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void load(Uri uri) {
        loaded = uri;
    }
}
