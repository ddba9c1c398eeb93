// Stand-in for the builder of MediaMetadata.
package media;

public final class MediaMetadataBuilder {
    public CharSequence title;
}
