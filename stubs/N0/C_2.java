// Stand-in for media3 MediaItem.RequestMetadata (EMPTY).
package N0;

public class C_2 {
  public static final C_2 a = new C_2();
}
