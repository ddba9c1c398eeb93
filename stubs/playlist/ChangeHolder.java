// Stand-in for a playlist change listener and the scope whose source changed.
package playlist;

public class ChangeHolder {
    public final Scope scope = new Scope();

    public static final class Scope {
        public Object source;
    }
}
