// Stand-in for a future whose completer a resolver is given.
package futures;

import java.util.concurrent.CompletableFuture;

public final class FutureSupport {
    public static CompletableFuture<Object> getFuture(Resolver resolver) {
        Callback completer = new Callback();
        resolver.attachCompleter(completer);
        return completer.future;
    }
}
