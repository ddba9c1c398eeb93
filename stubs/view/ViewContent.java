// Stand-in for view content helpers; hands on to View.performReceiveContent.
package view;

import android.view.ContentInfo;
import input.ContentReceiverView;

public final class ViewContent {
    public static ContentInfo performReceiveContent(ContentReceiverView view, ContentInfo content) {
        return view.performReceiveContent(content);
    }
}
