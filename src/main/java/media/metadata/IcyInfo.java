package media.metadata;

import media.MediaMetadataBuilder;
import media.MetadataEntry;

/**
 * An ICY metadata entry; its stream title, when there is one, becomes the media title.
 */
public final class IcyInfo implements MetadataEntry {
    public final String title;

    public IcyInfo(String title) {
        this.title = title;
    }

    @Override
    public void populateMediaMetadata(MediaMetadataBuilder builder) {
        if (title != null) {
            builder.title = title;
        }
    }
}
