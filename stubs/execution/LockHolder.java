// Stand-in for a lock holder with the executor its actions run on.
package execution;

import java.util.concurrent.Executor;

public class LockHolder {
    public final Executor executor;

    public LockHolder(Executor executor) {
        this.executor = executor;
    }
}
