// Stand-in for IME input-content info; hands on to android.view.inputmethod.InputContentInfo.
package inputinfo;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class InputContent {
    /**
     * Always the platform object; InputContentInfoCompat also works below API 25.
     */
    final InputContentInfo info;

    public InputContent(InputContentInfo info) {
        this.info = info;
    }

    public void requestPermission() {
        info.requestPermission();
    }

    public Object unwrap() {
        return info;
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }
}
