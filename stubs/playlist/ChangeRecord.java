// Stand-in for a playlist change: the uri that changed.
package playlist;

import android.net.Uri;

public class ChangeRecord {
    public final Uri uri;

    public ChangeRecord(Uri uri) {
        this.uri = uri;
    }
}
