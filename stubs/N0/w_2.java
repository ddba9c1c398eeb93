// Stand-in for media3 MediaItem.ClippingConfiguration.Builder.
package N0;

public class w_2 {}
