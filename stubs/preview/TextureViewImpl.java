// Stand-in for a texture-view preview that keeps the completer of its next frame.
package preview;

import futures.Callback;
import java.util.concurrent.atomic.AtomicReference;

public class TextureViewImpl {
    public final AtomicReference<Callback> nextFrameCompleter = new AtomicReference<>();
}
