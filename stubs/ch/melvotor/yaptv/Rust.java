// Stand-in for the app's native (Rust) side: takes the page's IPC messages and runs the plug-in
// commands they name.
package ch.melvotor.yaptv;

import android.webkit.WebView;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.PluginManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class Rust {
    private static final List<Object[]> pages = new ArrayList<>();

    private Rust() {}

    /** Registers a page's WebView and plug-in manager; returns the page's handle. */
    public static synchronized long register(WebView webView, PluginManager plugins) {
        pages.add(new Object[]{webView, plugins});
        return pages.size() - 1;
    }

    /** message: {"cmd":"plugin:<name>|<command>","callback":<id>,"error":<id>,"payload":{...}} */
    public static void ipc(String webViewId, long handle, String message) {
        Object[] page;
        synchronized (Rust.class) {
            page = pages.get((int) handle);
        }
        try {
            JSONObject json = new JSONObject(message);
            JSONObject payload = json.optJSONObject("payload");
            Invoke invoke = new Invoke((WebView) page[0], json.getLong("callback"), json.getLong("error"),
                    payload == null ? new JSObject() : payload);
            String cmd = json.getString("cmd");
            int bar = cmd.indexOf('|');
            if (!cmd.startsWith("plugin:") || bar < 0) {
                invoke.reject("Unknown command " + cmd);
                return;
            }
            ((PluginManager) page[1]).runCommand(cmd.substring(7, bar), cmd.substring(bar + 1), invoke);
        } catch (JSONException e) {
            android.util.Log.w("YapTV", "dropped IPC message for " + webViewId + ": " + e.getMessage());
        }
    }
}
