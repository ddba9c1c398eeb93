// Stand-in for media3 MimeTypes.
package N0;

public class L_2 {
  public static boolean l(String mimeType) {
    return mimeType != null && mimeType.startsWith("video/");
  }
}
