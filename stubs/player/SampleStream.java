// Stand-in for a renderer's sample stream: queued formats and samples, read in order.
package player;

import buffer.DecoderInputBuffer;
import input.ResultHandler;
import java.util.ArrayDeque;
import java.util.function.BiFunction;
import media.Format;

public final class SampleStream {
    final ArrayDeque<BiFunction<ResultHandler, DecoderInputBuffer, Integer>> items = new ArrayDeque<>();

    public void format(Format format) {
        items.add((holder, buffer) -> {
            holder.format = format;
            return -5;
        });
    }

    public void sample(long timeUs, int flags, byte[] data) {
        items.add((holder, buffer) -> {
            buffer.timeUs = timeUs;
            buffer.flags = flags;
            buffer.ensureSpaceForWrite(data.length);
            buffer.data.put(data);
            return -4;
        });
    }

    /**
     * Takes no read flags, unlike media3's readData, so peeking or requiring a format cannot
     * happen here.
     */
    int read(ResultHandler holder, DecoderInputBuffer buffer) {
        return items.isEmpty() ? -3 : items.poll().apply(holder, buffer);
    }
}
