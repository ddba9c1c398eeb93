// Stand-in for a converter of a time to a sample index.
package seek;

public interface TimestampConverter {
    long convertTimestamp(long timeUs);
}
