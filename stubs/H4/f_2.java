// Stand-in for minified kotlin.jvm.internal.Intrinsics (null checks); hands on to kotlin-stdlib.
package H4;

import kotlin.jvm.internal.Intrinsics;

public final class f_2 {
    private f_2() {}

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
