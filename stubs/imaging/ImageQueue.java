// Stand-in for a queue of capture results awaiting their images; process() hands pending ones on.
package imaging;

import java.util.LinkedHashMap;
import java.util.function.BiConsumer;

import results.ResultWrapper;

public final class ImageQueue {
    public final Object lock = new Object();
    public boolean closed;
    public final LinkedHashMap<Object, ResultWrapper> pending = new LinkedHashMap<>();
    private final BiConsumer<Object, ResultWrapper> out;

    public ImageQueue(BiConsumer<Object, ResultWrapper> out) {
        this.out = out;
    }

    public void process() {
        pending.forEach(out);
        pending.clear();
    }
}
