// Stand-in for androidx.tracing's Trace helpers; hands on to the framework's android.os.Trace.
package support;

import android.os.Trace;

public final class Tracing {
    private Tracing() {}

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    // Trace.beginSection refuses names longer than 127 characters.
    public static String sectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
