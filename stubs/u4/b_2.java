// Stand-in for minified kotlin.Pair.
package u4;

public final class b_2 {
    public final Object X;
    public final Object Y;

    public b_2(Object first, Object second) {
        X = first;
        Y = second;
    }
}
