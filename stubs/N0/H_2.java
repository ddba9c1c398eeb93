// Stand-in for media3 MediaMetadata (EMPTY).
package N0;

public class H_2 {
  public static final H_2 B = new H_2();
}
