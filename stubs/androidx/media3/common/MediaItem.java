// Stand-in for media3 MediaItem: keeps its local configuration (URI and mime type).
package androidx.media3.common;

import android.net.Uri;

import java.util.List;

public class MediaItem {
  public final LocalConfiguration localConfiguration;

  public MediaItem(String mediaId, ClippingProperties clipping, LocalConfiguration local, LiveConfiguration live,
      MediaMetadata metadata, RequestMetadata request) {
    // Only the local configuration is kept, and a rebuilt item keeps only its URI and mime type;
    // media3 keeps and copies every property.
    localConfiguration = local;
  }

  public Builder buildUpon() {
    Builder builder = new Builder();
    builder.mimeType = localConfiguration == null ? null : localConfiguration.mimeType;
    return builder;
  }

  public final class Builder {
    public String mimeType;

    public MediaItem build() {
      return new MediaItem("", null, localConfiguration == null ? null
          : new LocalConfiguration(localConfiguration.uri, mimeType, null, null, null, 0), null, null, null);
    }
  }

  public static class LocalConfiguration {
    public final Uri uri;
    public final String mimeType;

    public LocalConfiguration(Uri uri, String mimeType, Object drm, List<Object> streamKeys, List<Object> subtitles,
        long imageDurationMs) {
      this.uri = uri;
      this.mimeType = mimeType;
    }
  }

  public static class ClippingConfiguration {
    public static class Builder {}
  }

  public static class ClippingProperties {
    public ClippingProperties(ClippingConfiguration.Builder builder) {}
  }

  public static class LiveConfiguration {
    public LiveConfiguration(Builder builder) {}

    public static class Builder {}
  }

  public static class RequestMetadata {
    public static final RequestMetadata EMPTY = new RequestMetadata();
  }
}
