// Stand-in for the builder of an immutable list.
package collect;

import java.util.ArrayList;

public final class ListBuilder {
    final ArrayList<Object> items = new ArrayList<>();

    public ListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public RegularFixedList build() {
        return new RegularFixedList(items.toArray());
    }
}
