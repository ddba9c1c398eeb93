// Stand-in for an image writer and its in-use flag.
package writers;

import android.media.ImageWriter;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImageWriterHolder {
    public final AtomicBoolean flag = new AtomicBoolean(true);
    public ImageWriter writer;
}
