// Stand-in for media3 MimeTypes.
package androidx.media3.common;

public class MimeTypes {
  public static boolean isVideo(String mimeType) {
    return mimeType != null && mimeType.startsWith("video/");
  }
}
