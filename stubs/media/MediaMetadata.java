// Stand-in for a media item's metadata (title only), built from a MediaMetadataBuilder.
package media;

import java.util.Objects;

public final class MediaMetadata {
    public final CharSequence title;

    public MediaMetadata(MediaMetadataBuilder builder) {
        title = builder.title;
    }

    /**
     * Only the title is copied; media3's buildUpon carries every field.
     */
    public MediaMetadataBuilder buildUpon() {
        MediaMetadataBuilder builder = new MediaMetadataBuilder();
        builder.title = title;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaMetadata && Objects.equals(title, ((MediaMetadata) o).title);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(title);
    }
}
