// Stand-in for minified androidx.core ContextCompat.checkSelfPermission; hands on to androidx.core.
package o3;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class o4_2 {
    private o4_2() {}

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
