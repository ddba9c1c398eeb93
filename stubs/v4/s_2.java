// Stand-in for minified kotlin MapsKt.mapOf(vararg Pair); hands on to kotlin-stdlib.
package v4;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import u4.b_2;

public final class s_2 {
    private s_2() {}

    public static Map<Object, Object> c(b_2[] pairs) {
        @SuppressWarnings("unchecked")
        Pair<Object, Object>[] converted = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            converted[i] = new Pair<>(pairs[i].X, pairs[i].Y);
        }
        return MapsKt.mapOf(converted);
    }
}
