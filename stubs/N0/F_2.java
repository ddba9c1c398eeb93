// Stand-in for media3 MediaLibraryInfo (registered modules).
package N0;

public class F_2 {
  public static String b = "media3.common, media3.exoplayer";
}
