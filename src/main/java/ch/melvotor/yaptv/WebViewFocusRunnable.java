/*
 * Wraps one WebView so that asking it for focus can be handed anywhere a Runnable runs, and again
 * on each run.
 */
package ch.melvotor.yaptv;

import android.webkit.WebView;

/** Gives the WebView focus when run. */
public final class WebViewFocusRunnable implements Runnable {
    private final WebView webView;

    public WebViewFocusRunnable(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.requestFocus();
    }
}
