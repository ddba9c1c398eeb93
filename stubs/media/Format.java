// Stand-in for a media format: sample MIME type, subsample offset and crypto type.
package media;

public class Format {
    public final String sampleMimeType;
    public long subsampleOffsetUs;
    public int cryptoType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
