// Stand-in for a timed metadata item: its entries and presentation time.
package media;

public final class Metadata {
    public final long presentationTimeUs;
    public final MetadataEntry[] entries;

    public Metadata(long presentationTimeUs, MetadataEntry... entries) {
        this.presentationTimeUs = presentationTimeUs;
        this.entries = entries;
    }
}
