/*
 * A Robolectric shadow that stands in for WebView. Each evaluateJavascript call is appended to a
 * static list and then handed on to ShadowWebView. Four View methods are forwarded through the
 * reflector to View's own framework code. The list is shared by every WebView and every test and
 * nothing here clears it, so a caller clears it before a run, as Start does.
 */
package ch.melvotor.yaptv;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Keeps every script the page was given, in order, and lays it out, focuses it and hands it keys as a plain view. */
@Implements(WebView.class)
public class PageShadow extends ShadowWebView {
    /**
     * Static, so it outlives each WebView and gathers scripts from all of them in call order.
     */
    public static final List<String> scripts = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        scripts.add(script);
        super.evaluateJavascript(script, callback);
    }

    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Calling realView.onMeasure directly would route back into this shadow; the @Direct
        // reflector call runs View's code instead.
        reflector(AsView.class, realView).onMeasure(widthSpec, heightSpec);
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(AsView.class, realView).setFrame(left, top, right, bottom);
    }

    @Implementation
    protected boolean requestFocus(int direction, Rect previous) {
        return reflector(AsView.class, realView).requestFocus(direction, previous);
    }

    @Implementation
    protected boolean dispatchKeyEvent(KeyEvent event) {
        return reflector(AsView.class, realView).dispatchKeyEvent(event);
    }

    @ForType(View.class)
    interface AsView {
        @Direct
        boolean requestFocus(int direction, Rect previous);

        @Direct
        boolean dispatchKeyEvent(KeyEvent event);

        @Direct
        void onMeasure(int widthSpec, int heightSpec);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
