// Stand-in for a shared background executor; hands on to the JDK's common pool.
package support;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class ExecutorProvider {
    private ExecutorProvider() {}

    public static Executor getExecutor() {
        return ForkJoinPool.commonPool();
    }
}
