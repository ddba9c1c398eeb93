// Stand-in for the Tauri runtime's plug-in base class: loaded on the page's WebView, it sends
// events to the page.
package app.tauri.plugin;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public abstract class Plugin {
    String name;
    WebView webView;

    public Plugin(Activity activity) {}

    public void load(WebView webView) {}

    public void onStop() {}

    public void onDestroy() {}

    /** The page hears it as a window event named "<plugin>:<event>" with the data as detail. */
    public void trigger(String event, JSObject data) {
        PluginManager.eval(webView, "window.dispatchEvent(new CustomEvent("
                + JSONObject.quote(name + ":" + event) + ",{detail:" + data + "}))");
    }
}
