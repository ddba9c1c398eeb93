// Stand-in for minified kotlin.Triple.
package u4;

public final class e_2 {
    public final Object X;
    public final Object Y;
    public final Object Z;

    public e_2(Object first, Object second, Object third) {
        X = first;
        Y = second;
        Z = third;
    }
}
