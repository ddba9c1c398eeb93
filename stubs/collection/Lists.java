// Stand-in for a minified array-to-list helper (kotlin ArraysKt.asList); hands on to the JDK.
package collection;

import java.util.Arrays;
import java.util.List;

public final class Lists {
    private Lists() {}

    public static <T> List<T> asList(T[] items) {
        return Arrays.asList(items);
    }
}
