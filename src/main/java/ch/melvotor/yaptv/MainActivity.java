/*
 * Adapts the Tauri activity to a TV remote. It logs recent key presses for the page, sends
 * selected remote keys to a JavaScript handler, and passes Menu on as F10. It also installs a
 * crash handler and an edge-to-edge layout at creation and keeps the WebView focused. Until
 * onWebViewCreated sets the webView field and registers the log as YapKeys, mapped keys fall
 * through to normal dispatch and focus is not restored.
 */
package ch.melvotor.yaptv;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import edgetoedge.EdgeToEdgeApi26;
import edgetoedge.EdgeToEdgeApi28;
import edgetoedge.EdgeToEdgeApi29;
import edgetoedge.EdgeToEdgeApi30;
import edgetoedge.EdgeToEdgeBase;
import edgetoedge.EdgeToEdgeImpl;
import edgetoedge.SystemBarStyle;

import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class MainActivity extends TauriActivity {
    public static final int STABLE = 0;

    /** The WebView handed over by onWebViewCreated, focused again when the window regains focus. */
    public WebView webView;

    public static final class KeyLog {

        /** The most recent key presses, at most 20. */
        public final ArrayDeque<Triple<Integer, String, Long>> events = new ArrayDeque<>();

        /**
         * Page calls arrive off the UI thread. The method locks this KeyLog, the same monitor
         * dispatchKeyEvent holds while it edits the deque. A limit of -1 means every entry is
         * joined, giving e.g. "[{...},{...}]".
         */
        @JavascriptInterface
        public final synchronized String recent() {
            return CollectionsKt.joinToString(events, ",", "[", "]", -1, "...", KeyPressJson.INSTANCE);
        }
    }

    public final KeyLog keyLog = new KeyLog();

    /** Remote keys that are forwarded to the page's window.yapKey handler. */
    public final Map<Integer, String> keyCodeNames = MapsKt.mapOf(new Pair<>(KeyEvent.KEYCODE_GUIDE, "Guide"), new Pair<>(KeyEvent.KEYCODE_INFO, "Info"), new Pair<>(KeyEvent.KEYCODE_CAPTIONS, "ClosedCaptionToggle"), new Pair<>(KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK, "MediaAudioTrack"), new Pair<>(KeyEvent.KEYCODE_LAST_CHANNEL, "MediaLast"), new Pair<>(KeyEvent.KEYCODE_TV, "TV"));

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of a press is logged, so a held, auto-repeating key does not
        // flood the log.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            int keyCode = event.getKeyCode();
            synchronized (keyLog) {
                keyLog.events.addLast(new Triple<>(keyCode, KeyEvent.keyCodeToString(keyCode), System.currentTimeMillis()));
                // Dropping from the front keeps the 20 newest presses.
                while (keyLog.events.size() > 20) {
                    keyLog.events.removeFirst();
                }
            }
        }
        // Unmapped keys, and every key while no WebView is set, go on to normal dispatch below.
        String keyName = keyCodeNames.get(event.getKeyCode());
        WebView webView = this.webView;
        if (keyName != null && webView != null) {
            // Other actions reach neither the page nor the default handling.
            if (event.getAction() != KeyEvent.ACTION_DOWN && event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            // A first press of Guide runs window.yapKey('Guide','keydown',0). The page skips the
            // call if yapKey is undefined, and the event is consumed either way.
            webView.evaluateJavascript("window.yapKey&&window.yapKey('" + keyName + "','" + (event.getAction() == KeyEvent.ACTION_UP ? "keyup" : "keydown") + "'," + event.getRepeatCount() + ')', null);
            return true;
        }
        // The menu key is passed on as F10.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return super.dispatchKeyEvent(new KeyEvent(event.getDownTime(), event.getEventTime(), event.getAction(), KeyEvent.KEYCODE_F10, event.getRepeatCount(), event.getMetaState()));
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous default handler is captured before the replacement and given to
        // CrashHandler.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, uncaughtExceptionHandler));
        SystemBarStyle statusBarStyle = new SystemBarStyle();
        SystemBarStyle navigationBarStyle = new SystemBarStyle();
        View decorView = getWindow().getDecorView();
        // Picks the newest edge-to-edge implementation the running API level allows. For example,
        // API 29 gets EdgeToEdgeApi29, and anything below 26 gets EdgeToEdgeBase.
        EdgeToEdgeImpl edgeToEdge = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new EdgeToEdgeApi30() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new EdgeToEdgeApi29() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new EdgeToEdgeApi28() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new EdgeToEdgeApi26() : new EdgeToEdgeBase();
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, getWindow(), decorView, true, true);
        edgeToEdge.adjustLayoutInDisplayCutoutMode(getWindow());
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts only when focus is gained. The focus request is queued on the view rather than run
        // immediately.
        if (hasFocus) {
            WebView webView = this.webView;
            if (webView != null) {
                webView.post(new WebViewFocusRunnable(webView));
            }
        }
    }

    @Override
    public final void onWebViewCreated(RustWebView webView) {
        // Page scripts can read the key log through YapKeys.recent().
        webView.addJavascriptInterface(this.keyLog, "YapKeys");
        // Automatic initial focus is turned off. Focus is requested explicitly by the runnable
        // posted below instead.
        webView.getSettings().setNeedInitialFocus(false);
        this.webView = webView;
        webView.post(new WebViewFocusRunnable(webView));
    }
}
