// Stand-in for a frame buffer with its lock; flush drops the frames.
package graphics;

import java.util.ArrayList;

public class Buffer {
    public final Object lock = new Object();
    public final ArrayList<Object> frames = new ArrayList<>();

    public void flush() {
        frames.clear();
    }
}
