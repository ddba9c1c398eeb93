// Stand-in for media3 MediaItem.ClippingProperties.
package N0;

public class y_2 {
  public y_2(w_2 builder) {}
}
