// Stand-in for a holder of a session or video output.
package bridge;

public class ContextHolder {
    public final Object holder;

    public ContextHolder(Object holder) {
        this.holder = holder;
    }
}
