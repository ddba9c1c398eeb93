// Stand-in for an immutable list backed by an array.
package collect;

public final class RegularFixedList extends FixedList {
    final Object[] items;

    RegularFixedList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
