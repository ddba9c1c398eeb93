/*
 * Tests MainActivity's startup, key handling, IPC and permission checks under Robolectric, with
 * PageShadow collecting the scripts the page runs. Setup replaces the default uncaught-exception
 * handler before the activity starts, so the test can see what the activity passes on from its own
 * handler. Remote keys are sent into the page through window.yapKey, while other keys go on to the
 * WebView. A key log keeps the most recent key downs, and page messages reach the player plugin
 * through the "ipc" interface.
 */
package ch.melvotor.yaptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageShadow.class)
public class MainActivityTest {
    /**
     * Collects errors that the activity's handler passes on to the handler it replaced.
     */
    private final List<Throwable> handed = new ArrayList<>();
    private Thread.UncaughtExceptionHandler before;
    private MainActivity activity;

    @Before
    public void start() {
        PageShadow.scripts.clear();
        before = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before the activity starts, so this is the handler the activity wraps.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handed.add(error));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restore() {
        // Restores the process-wide handler so later tests are not affected.
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    private String lastScript() {
        return PageShadow.scripts.get(PageShadow.scripts.size() - 1);
    }

    @Test
    public void startsEdgeToEdgeWithFocusedWebView() {
        RuntimeException crash = new RuntimeException("boom");
        // The activity's handler logs the crash under the "YapTV" tag and then hands it to the
        // previous handler.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertTrue(ShadowLog.getLogsForTag("YapTV").stream().anyMatch(log -> log.throwable == crash));
        assertEquals(List.of(crash), handed);

        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        WebView webView = activity.webView;
        assertTrue(webView instanceof RustWebView);
        assertSame(activity.keyLog, shadowOf(webView).getJavascriptInterface("YapKeys"));
        assertTrue(shadowOf(webView).getJavascriptInterface("ipc") instanceof Ipc);
        assertTrue(webView.isFocused());
        webView.clearFocus();
        // Regaining window focus must move focus back to the WebView.
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(webView.isFocused());
    }

    @Test
    public void remoteKeysReachThePage() {
        // Each key code is paired with the page name at the same index.
        int[] codes = {172, 165, 175, 222, 229, 170};
        String[] names = {"Guide", "Info", "ClosedCaptionToggle", "MediaAudioTrack", "MediaLast", "TV"};
        List<Integer> passedOn = new ArrayList<>();
        activity.webView.setOnKeyListener((view, code, event) -> passedOn.add(code));
        for (int i = 0; i < codes.length; i++) {
            // Remote keys are consumed and passed to the page with their repeat count, 2 on this
            // key down.
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, codes[i], 2)));
            assertEquals("window.yapKey&&window.yapKey('" + names[i] + "','keydown',2)", lastScript());
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, codes[i])));
            assertEquals("window.yapKey&&window.yapKey('" + names[i] + "','keyup',0)", lastScript());
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        // KEYCODE_MENU reaches the WebView as KEYCODE_F10, while D-pad keys pass through
        // unchanged.
        assertEquals(List.of(KeyEvent.KEYCODE_F10, KeyEvent.KEYCODE_DPAD_UP), passedOn);
    }

    @Test
    public void keyLogKeepsTheLastTwentyFirstKeyDowns() throws Exception {
        assertEquals("[]", activity.keyLog.recent());
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, 19, 1));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 19));
        // With the earlier key down, 26 key downs are logged in all; keeping the last twenty
        // leaves codes 6 to 25.
        for (int code = 1; code <= 25; code++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
        JSONArray entries = new JSONArray(activity.keyLog.recent());
        assertEquals(20, entries.length());
        JSONObject first = entries.getJSONObject(0);
        // Each entry has the key code and the platform's name for that code.
        assertEquals("6 " + KeyEvent.keyCodeToString(6), first.getInt("code") + " " + first.getString("name"));
        assertEquals(25, entries.getJSONObject(19).getInt("code"));
    }

    @Test
    public void pageMessagesReachThePlayerPlugin() {
        Ipc ipc = (Ipc) shadowOf(activity.webView).getJavascriptInterface("ipc");
        ipc.postMessage("{\"cmd\":\"plugin:player|bootStart\",\"callback\":7,\"error\":8,\"payload\":{}}");
        // The reply arrives through callback 7 and includes the boot-start state.
        assertTrue(lastScript(), lastScript().matches("window\\['_7'\\]\\(\\{.*\"on\":false.*\\}\\)"));
        ipc.postMessage("{\"cmd\":\"plugin:player|play\",\"callback\":7,\"error\":8,\"payload\":{\"url\":\"file:/x\"}}");
        // An invalid play request is answered through the error callback, 8, with the reason as a
        // JSON string.
        assertEquals("window['_8'](\"Unsupported stream URL\")", lastScript());
        int count = PageShadow.scripts.size();
        // A null message is ignored and runs no script.
        ipc.postMessage(null);
        assertEquals(count, PageShadow.scripts.size());
    }

    @Test
    public void permissionHelperNeedsEveryPermission() {
        String internet = "android.permission.INTERNET";
        String boot = "android.permission.RECEIVE_BOOT_COMPLETED";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(internet);
        // An empty permission list counts as satisfied.
        assertTrue(PermissionHelper.hasAll(activity, new String[0]));
        assertTrue(PermissionHelper.hasAll(activity, new String[]{internet}));
        // One permission missing among several is enough to fail.
        assertFalse(PermissionHelper.hasAll(activity, new String[]{internet, boot}));
    }
}
