// Stand-in for media3 DefaultLoadControl: keeps its durations (ms) and byte budget.
package U0;

import java.util.HashMap;

public class g {
  public final int[] ms;
  public final int targetBytes;
  public final boolean prioritizeTime;

  public g(i1.d allocator, int minBuffer, int minBufferLocal, int maxBuffer, int maxBufferLocal, int start,
      int startLocal, int rebuffer, int rebufferLocal, int targetBytes, boolean prioritizeTime,
      HashMap<String, Integer> targetBytesByPlayer) {
    ms = new int[] {minBuffer, minBufferLocal, maxBuffer, maxBufferLocal, start, startLocal, rebuffer, rebufferLocal};
    this.targetBytes = targetBytes;
    this.prioritizeTime = prioritizeTime;
  }

  public static void a(int value, int min, String name, String minName) {
    if (value < min) throw new IllegalArgumentException(name + " cannot be less than " + minName);
  }
}
