// Stand-in for media3 MediaLibraryInfo (registered modules).
package androidx.media3.common;

public class MediaLibraryInfo {
  public static String registeredModules = "media3.common, media3.exoplayer";
}
