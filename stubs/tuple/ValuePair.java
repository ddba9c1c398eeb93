// Stand-in for a minified two-value tuple (kotlin.Pair); holds the two values it is given.
package tuple;

public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
