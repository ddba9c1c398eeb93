// Stand-in for minified kotlin.collections.ArrayDeque (Z is its size); hands on to kotlin-stdlib.
package v4;

import java.util.Iterator;

import kotlin.collections.ArrayDeque;

public final class f_2 implements Iterable<Object> {
    private final ArrayDeque<Object> items = new ArrayDeque<>();
    public int Z;

    public void addLast(Object item) {
        items.addLast(item);
        Z = items.size();
    }

    public Object removeFirst() {
        Object first = items.removeFirst();
        Z = items.size();
        return first;
    }

    @Override
    public Iterator<Object> iterator() {
        return items.iterator();
    }
}
