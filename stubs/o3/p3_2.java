// Stand-in for media3 Assertions.
package o3;

public class p3_2 {
  public static void p(boolean expression) {
    if (!expression) throw new IllegalStateException();
  }
}
