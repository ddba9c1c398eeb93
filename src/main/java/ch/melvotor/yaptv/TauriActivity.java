package ch.melvotor.yaptv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.tauri.plugin.PluginManager;

/**
 * The runtime's base activity: creates the page's WebView, wires its IPC to the native side, loads
 * the plug-ins on it and passes the activity's lifecycle on to them.
 */
public abstract class TauriActivity extends Activity implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    public final PluginManager pluginManager = new PluginManager();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RustWebView webView = new RustWebView(this, "main");
        RustWebViewClient client = new RustWebViewClient(Rust.register(webView, pluginManager));
        webView.setWebViewClient(client);
        webView.addJavascriptInterface(new Ipc(webView, client), "ipc");
        FrameLayout root = new FrameLayout(this);
        root.addView(webView);
        setContentView(root);
        onWebViewCreated(webView);
        // Plug-ins are loaded here, once the WebView exists.
        pluginManager.load(webView, "player", new ch.melvotor.yapplayer.PlayerPlugin(this));
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    /** Called once the WebView exists, before the plug-ins are loaded on it. */
    public void onWebViewCreated(RustWebView webView) {}

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        pluginManager.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        pluginManager.onDestroy();
        super.onDestroy();
    }
}
