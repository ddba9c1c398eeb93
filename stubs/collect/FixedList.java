// Stand-in for an immutable list and its builder.
package collect;

import java.util.AbstractList;

public abstract class FixedList extends AbstractList<Object> {
    public static ListBuilder builder() {
        return new ListBuilder();
    }
}
