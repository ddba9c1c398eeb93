// Stand-in for media utility helpers.
package mediautil;

public final class Constants {
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
