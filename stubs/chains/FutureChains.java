// Stand-in for future chaining: propagate hands a future's outcome to a callback.
package chains;

import async.Callback;
import java.util.concurrent.CompletableFuture;

public final class FutureChains {
    public static void propagate(CompletableFuture<?> future, Callback callback) {
        future.whenComplete((value, error) -> {
            if (error == null) {
                callback.onSuccess(value);
            } else {
                callback.onFailure(error);
            }
        });
    }
}
