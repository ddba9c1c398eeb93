// Stand-in for the Tauri runtime's command call: its arguments, and the answer to the page.
package app.tauri.plugin;

import android.webkit.WebView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

public final class Invoke {
    private static final ObjectMapper MAPPER =
            new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private final WebView webView;
    private final long callback;
    private final long error;
    private final JSONObject args;

    public Invoke(WebView webView, long callback, long error, JSONObject args) {
        this.webView = webView;
        this.callback = callback;
        this.error = error;
        this.args = args;
    }

    public <T> T parseArgs(Class<T> type) {
        try {
            return MAPPER.readValue(args.toString(), type);
        } catch (Exception e) {
            throw new IllegalArgumentException("invalid arguments: " + e.getMessage(), e);
        }
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject data) {
        answer(callback, data.toString());
    }

    /**
     * Sends the bare message string, where Tauri's Invoke rejects with an object holding the
     * message.
     */
    public void reject(String message) {
        answer(error, JSONObject.quote(message));
    }

    private void answer(long id, String json) {
        PluginManager.eval(webView, "window['_" + id + "'](" + json + ")");
    }
}
