package ch.melvotor.yaptv;

import android.content.Context;
import android.webkit.WebView;

/** The page's WebView, known to the native side by its id. */
public class RustWebView extends WebView {
    private final String webViewId;

    public RustWebView(Context context, String webViewId) {
        super(context);
        this.webViewId = webViewId;
        setFocusable(true);
        setFocusableInTouchMode(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public String getWebViewId() {
        return webViewId;
    }
}
