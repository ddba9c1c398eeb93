/*
 * Exposes postMessage to page JavaScript. Each non-null message is handed to Rust.ipc together
 * with the web view's id and the client's handle field.
 */
package ch.melvotor.yaptv;

import android.webkit.JavascriptInterface;

import kotlin.jvm.internal.Intrinsics;

public final class Ipc {
    public final RustWebView webView;
    public final RustWebViewClient webViewClient;

    public Ipc(RustWebView webView, RustWebViewClient webViewClient) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(webViewClient, "webViewClient");
        this.webView = webView;
        this.webViewClient = webViewClient;
    }

    @JavascriptInterface
    public final void postMessage(String message) {
        // A null message is dropped rather than forwarded.
        if (message != null) {
            Rust.ipc(webView.getWebViewId(), webViewClient.handle, message);
        }
    }
}
