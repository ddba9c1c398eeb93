// Stand-in for the caption parser: consume unwraps an SEI message (type 4, size, payload), consumeDirect hands data on as it is.
package extractor;

import java.util.Arrays;
import mediautil.Consumer;
import mediautil.ParsableBytes;

public final class CaptionParser {
    public static void consume(long timeUs, ParsableBytes data, Consumer[] outputs) {
        byte[] b = data.data;
        if (b.length > 1 && b[0] == 4) {
            consumeDirect(timeUs, new ParsableBytes(Arrays.copyOfRange(b, 2, 2 + (b[1] & 0xFF))), outputs);
        }
    }

    public static void consumeDirect(long timeUs, ParsableBytes data, Consumer[] outputs) {
        for (Consumer output : outputs) {
            output.accept(data);
        }
    }
}
