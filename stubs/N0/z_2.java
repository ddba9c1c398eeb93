// Stand-in for media3 MediaItem.LiveConfiguration.Builder.
package N0;

public class z_2 {}
