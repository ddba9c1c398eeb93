package ch.melvotor.yaptv;

import a.C_2;
import a.m_2;
import a.n_2;
import a.o_2;
import a.p_2;
import a.q_2;
import a.r_2;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Map;

import o3.P3_2;

import v4.s_2;

public final class MainActivity extends TauriActivity {
    public static final int STABLE = 0;

    /** The WebView handed over by onWebViewCreated, focused again when the window regains focus. */
    public WebView webView;

    public static final class KeyLog {

        /** The most recent key presses, at most 20. */
        public final v4.f_2 events = new v4.f_2();

        @JavascriptInterface
        public final synchronized String recent() {
            return v4.h.l(events, ",", MainActivity$KeyLog$recent$1.INSTANCE, 24);
        }
    }

    public final KeyLog keyLog = new KeyLog();

    /** Remote keys that are forwarded to the page's window.yapKey handler. */
    public final Object keyCodeNames = s_2.c(new u4.b_2[]{new u4.b_2(172, "Guide"), new u4.b_2(165, "Info"), new u4.b_2(175, "ClosedCaptionToggle"), new u4.b_2(222, "MediaAudioTrack"), new u4.b_2(229, "MediaLast"), new u4.b_2(170, "TV")});

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        H4.f_2.e("event", event);
        // Only the first key-down is logged; auto-repeats and key-ups are left out.
        if (event.getAction() == 0 && event.getRepeatCount() == 0) {
            KeyLog keyLog = this.keyLog;
            int keyCode = event.getKeyCode();
            // Locks the same monitor as the synchronized recent(), which page JavaScript calls.
            synchronized (keyLog) {
                keyLog.events.addLast(new u4.e_2(keyCode, KeyEvent.keyCodeToString(keyCode), System.currentTimeMillis()));
                // Drops the oldest entries so the log keeps at most 20 presses.
                while (keyLog.events.Z > 20) {
                    keyLog.events.removeFirst();
                }
            }
        }
        String str = (String) ((Map) keyCodeNames).get(Integer.valueOf(event.getKeyCode()));
        WebView webView = this.webView;
        if (str != null && webView != null) {
            // For mapped keys, actions other than down and up are consumed without being
            // forwarded.
            if (event.getAction() != 0 && event.getAction() != 1) {
                return true;
            }
            // The name is a literal from keyCodeNames, so it needs no escaping inside the quotes.
            webView.evaluateJavascript("window.yapKey&&window.yapKey('" + str + "','" + (event.getAction() == 1 ? "keyup" : "keydown") + "'," + event.getRepeatCount() + ')', null);
            // Returning true keeps the default handling from also acting on a forwarded key.
            return true;
        }
        // The menu key is passed on as F10.
        if (event.getKeyCode() == 82) {
            return super.dispatchKeyEvent(new KeyEvent(event.getDownTime(), event.getEventTime(), event.getAction(), 140, event.getRepeatCount(), event.getMetaState()));
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate so failures during setup also reach CrashHandler.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, uncaughtExceptionHandler));
        C_2 statusBarStyle = new C_2();
        C_2 navigationBarStyle = new C_2();
        int flags = m_2.a;
        View decorView = getWindow().getDecorView();
        H4.f_2.d("window.decorView", decorView);
        H4.f_2.d("view.resources", decorView.getResources());
        H4.f_2.d("view.resources", decorView.getResources());
        // Picks the edge-to-edge implementation by SDK level, newest first.
        P3_2 edgeToEdge = Build.VERSION.SDK_INT >= 30 ? new r_2() : Build.VERSION.SDK_INT >= 29 ? new q_2() : Build.VERSION.SDK_INT >= 28 ? new p_2() : Build.VERSION.SDK_INT >= 26 ? new o_2() : new n_2();
        Window window = getWindow();
        H4.f_2.d("window", window);
        edgeToEdge.b(statusBarStyle, navigationBarStyle, window, decorView, true, true);
        Window window2 = getWindow();
        H4.f_2.d("window", window2);
        edgeToEdge.a(window2);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            WebView webView = this.webView;
            if (webView != null) {
                // Posted rather than run at once, so focus is requested from the WebView's message
                // queue.
                webView.post(new WebViewFocusRunnable(webView));
            }
        }
    }

    @Override
    public final void onWebViewCreated(RustWebView webView) {
        H4.f_2.e("webView", webView);
        // Exposes the key log to the page as YapKeys.recent().
        webView.addJavascriptInterface(this.keyLog, "YapKeys");
        // The WebView does not take focus on its own; WebViewFocusRunnable gives it focus.
        webView.getSettings().setNeedInitialFocus(false);
        this.webView = webView;
        webView.post(new WebViewFocusRunnable(webView));
    }
}
