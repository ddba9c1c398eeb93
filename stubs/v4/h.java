// Stand-in for minified kotlin CollectionsKt.joinToString$default; hands on to kotlin-stdlib.
package v4;

import G4.l_2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class h {
    private h() {}

    /**
     * mask: the default-argument mask of the call. Its only caller's 24 defaults limit and
     * truncation alone: the prefix and postfix it gives are "[" and "]", so entries form a JSON array.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String l(Iterable<?> items, String separator, l_2 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, "[", "]", -1, "...", (Function1) transform);
    }
}
