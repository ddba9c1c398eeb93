// Stand-in for one metadata entry; it may wrap metadata of another format and fill in media metadata.
package media;

public interface MetadataEntry {
    default Format getWrappedMetadataFormat() {
        return null;
    }

    default byte[] getWrappedMetadataBytes() {
        return null;
    }

    default void populateMediaMetadata(MediaMetadataBuilder builder) {}
}
