// Stand-in for media3 Format.
package N0;

public class s_2 {
  public String b, d, k, n;
  public int e, f, h, i, j, u, v, F;
  public float y;
  public Color D;

  /** ColorInfo: c colour transfer, e luma bit depth. */
  public static final class Color {
    public int c, e;
  }
}
