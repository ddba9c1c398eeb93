// Stand-in for media3 MediaItem.LiveConfiguration.
package N0;

public class A_2 {
  public A_2(z_2 builder) {}
}
