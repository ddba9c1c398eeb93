// Stand-in for a decoder's input buffer: sample data, time and flags.
package buffer;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    public ByteBuffer data;
    public long timeUs;
    public long subsampleOffsetUs;
    public int flags;

    /**
     * Both arguments are ignored; media3 pads buffers and throws when growth is disabled.
     */
    public DecoderInputBuffer(int bufferReplacementMode, int paddingSize) {}

    public void clear() {
        flags = 0;
        if (data != null) {
            data.clear();
        }
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public void flip() {
        data.flip();
    }

    public void ensureSpaceForWrite(int length) {
        if (data == null || data.remaining() < length) {
            ByteBuffer grown = ByteBuffer.allocate((data == null ? 0 : data.position()) + length);
            if (data != null) {
                grown.put(data.flip());
            }
            data = grown;
        }
    }
}
