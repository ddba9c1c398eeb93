// Stand-in for a future's completer: an async.Callback that completes its future.
package futures;

import java.util.concurrent.CompletableFuture;

public class Callback implements async.Callback {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void onSuccess(Object value) {
        future.complete(value);
    }

    public void onFailure(Throwable error) {
        future.completeExceptionally(error);
    }
}
