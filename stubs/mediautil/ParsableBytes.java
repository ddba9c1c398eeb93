// Stand-in for a parsable byte array.
package mediautil;

public final class ParsableBytes {
    public final byte[] data;

    public ParsableBytes(byte[] data) {
        this.data = data;
    }
}
