// Stand-in for zero-shutter-lag control and the buffer of images it keeps.
package interop;

import imaging.ImageHandle;
import java.util.ArrayDeque;

public class ZslControl {
    public final Buffer buffer = new Buffer();

    public static final class Buffer extends ArrayDeque<ImageHandle> {
        public void enqueue(ImageHandle image) {
            add(image);
        }
    }
}
