// Stand-in for a capture request listener that keeps its completer.
package interop;

import futures.Callback;

public class RequestCompleteListener {
    public Callback completer;
}
