// Stand-in for a settable future that keeps its completer.
package processing;

import futures.Callback;

public class SettableFuture {
    public Callback completer;
}
