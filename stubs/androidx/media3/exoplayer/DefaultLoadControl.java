// Stand-in for media3 DefaultLoadControl: keeps its durations (ms) and byte budget.
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.upstream.DefaultAllocator;

import java.util.HashMap;

public class DefaultLoadControl {
  public final int[] ms;
  public final int targetBytes;
  public final boolean prioritizeTime;

  public DefaultLoadControl(DefaultAllocator allocator, int minBuffer, int minBufferLocal, int maxBuffer, int maxBufferLocal, int start,
      int startLocal, int rebuffer, int rebufferLocal, int targetBytes, boolean prioritizeTime,
      HashMap<String, Integer> targetBytesByPlayer) {
    // Allocator and per-player byte map are dropped; media3 keeps both.
    ms = new int[] {minBuffer, minBufferLocal, maxBuffer, maxBufferLocal, start, startLocal, rebuffer, rebufferLocal};
    this.targetBytes = targetBytes;
    this.prioritizeTime = prioritizeTime;
  }

  public static void assertGreaterOrEqual(int value, int min, String name, String minName) {
    if (value < min) throw new IllegalArgumentException(name + " cannot be less than " + minName);
  }
}
