package ch.melvotor.yaptv;

import android.webkit.WebViewClient;

/** The page's WebViewClient; handle is the native side's handle for this page. */
public class RustWebViewClient extends WebViewClient {
    public final long handle;

    public RustWebViewClient(long handle) {
        this.handle = handle;
    }
}
