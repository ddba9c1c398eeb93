// Stand-in for media3 Assertions.
package androidx.media3.common.util;

public class Assertions {
  public static void checkState(boolean expression) {
    if (!expression) throw new IllegalStateException();
  }
}
