// Stand-in for the Tauri runtime's plug-in manager: loads plug-ins on the WebView, runs their
// @Command methods by name and passes the activity's stop and destroy on to them.
package app.tauri.plugin;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.tauri.annotation.Command;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public void load(WebView webView, String name, Plugin plugin) {
        plugin.name = name;
        plugin.webView = webView;
        plugins.put(name, plugin);
        plugin.load(webView);
    }

    public void runCommand(String pluginName, String command, Invoke invoke) {
        Plugin plugin = plugins.get(pluginName);
        try {
            Method method = plugin == null ? null : plugin.getClass().getMethod(command, Invoke.class);
            if (method == null || !method.isAnnotationPresent(Command.class)) {
                throw new NoSuchMethodException();
            }
            method.invoke(plugin, invoke);
        } catch (NoSuchMethodException e) {
            invoke.reject("No command " + pluginName + "|" + command);
        } catch (InvocationTargetException e) {
            invoke.reject(String.valueOf(e.getCause().getMessage()));
        } catch (IllegalAccessException e) {
            invoke.reject(e.toString());
        }
    }

    /**
     * Only stop and destroy are passed on here; Tauri's PluginManager also passes pause, resume
     * and new intents on to plug-ins.
     */
    public void onStop() {
        for (Plugin plugin : plugins.values()) {
            plugin.onStop();
        }
    }

    public void onDestroy() {
        for (Plugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
    }

    /** Runs the script in the page, on the main thread. */
    static void eval(WebView webView, String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(script, null));
        }
    }
}
