package ch.melvotor.yaptv;

import android.content.Context;

import o3.o4_2;

public final class PermissionHelper {

    /**
     * Stops at the first permission where o4_2.a is non-zero; an empty array gives true.
     */
    public static boolean hasAll(Context context, String[] permissions) {
        for (String str : permissions) {
            H4.f_2.b(context);
            if (o4_2.a(context, str) != 0) {
                return false;
            }
        }
        return true;
    }
}
