// Stand-in for future helpers; an immediate future is a completed CompletableFuture.
package futures;

import java.util.concurrent.CompletableFuture;

public final class ListenableFutures {
    public static <T> CompletableFuture<T> immediate(T value) {
        return CompletableFuture.completedFuture(value);
    }
}
