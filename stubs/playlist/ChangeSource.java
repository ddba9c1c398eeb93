// Stand-in for a playlist source and its store of track states by uri.
package playlist;

import java.util.HashMap;

public class ChangeSource {
    public final Store store = new Store();

    public static final class Store {
        public final HashMap<Object, Object> entries = new HashMap<>();
    }
}
