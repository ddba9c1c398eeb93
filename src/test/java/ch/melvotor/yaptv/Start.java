/*
 * A Robolectric test that prints what launching MainActivity did and asserts nothing. It clears
 * PageShadow's shared script list, then builds the activity through setup(), which runs create
 * through resume. It drains the main looper and prints the lifecycle state, the bar colours, the
 * WebView id and its focus. Finally it posts a deviceInfo command to the page's "ipc" interface
 * and prints the scripts recorded since the clear.
 */
package ch.melvotor.yaptv;

import android.os.Looper;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The start command (README): launches MainActivity as Android does and prints what it did. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageShadow.class)
public class Start {
    @Test
    public void launch() {
        PageShadow.scripts.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Window window = activity.getWindow();
        System.out.println("MainActivity resumed: " + activity.getLifecycle().getCurrentState());
        System.out.println("uncaught exceptions go to " + Thread.getDefaultUncaughtExceptionHandler());
        // %08x prints each colour as eight hex digits with alpha first, so a colour of 0 prints as
        // #00000000.
        System.out.printf("edge to edge: status bar #%08x, navigation bar #%08x, cutout mode %d%n",
                window.getStatusBarColor(), window.getNavigationBarColor(),
                window.getAttributes().layoutInDisplayCutoutMode);
        System.out.println("WebView " + ((RustWebView) activity.webView).getWebViewId()
                + " focused: " + activity.webView.isFocused());
        ((Ipc) Shadows.shadowOf(activity.webView).getJavascriptInterface("ipc")).postMessage(
                "{\"cmd\":\"plugin:player|deviceInfo\",\"callback\":1,\"error\":2,\"payload\":{}}");
        System.out.println("page scripts (player|deviceInfo asked through Ipc): " + PageShadow.scripts);
    }
}
