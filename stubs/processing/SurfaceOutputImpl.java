// Stand-in for a surface output that keeps the completer of its close.
package processing;

import futures.Callback;

public class SurfaceOutputImpl {
    public Callback closeCompleter;
}
