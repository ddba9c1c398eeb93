// Stand-in for media3 MediaItem.LocalConfiguration.
package N0;

import android.net.Uri;

import java.util.List;

public class B_2 {
  public final Uri a;
  public final String b;

  public B_2(Uri uri, String mimeType, Object drm, List<Object> streamKeys, List<Object> subtitles, long imageDurationMs) {
    a = uri;
    b = mimeType;
  }
}
