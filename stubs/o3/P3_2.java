// Stand-in for minified androidx.activity EdgeToEdgeImpl: lays a window out edge to edge.
package o3;

import android.view.View;
import android.view.Window;

import a.C_2;

public interface P3_2 {
    void b(C_2 statusBarStyle, C_2 navigationBarStyle, Window window, View view, boolean statusBarIsDark,
            boolean navigationBarIsDark);

    void a(Window window);
}
