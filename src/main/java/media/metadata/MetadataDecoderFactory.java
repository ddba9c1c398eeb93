/*
 * Chooses a metadata decoder by the format's sample MIME type. The default factory accepts only
 * the ICY type, builds a new IcyDecoder on every call, and throws IllegalArgumentException for any
 * other type.
 */
package media.metadata;

import decoder.MetadataDecoder;

import media.Format;

/**
 * Picks the decoder for a metadata format. {@link #DEFAULT} decodes ICY stream metadata.
 */
public interface MetadataDecoderFactory {
    MetadataDecoderFactory DEFAULT = new MetadataDecoderFactory() {
        @Override
        public boolean supportsFormat(Format format) {
            // The constant is on the left, so a null sampleMimeType gives false rather than an
            // exception.
            return IcyDecoder.MIME_TYPE.equals(format.sampleMimeType);
        }

        @Override
        public MetadataDecoder createDecoder(Format format) {
            if (!supportsFormat(format)) {
                throw new IllegalArgumentException("No metadata decoder for " + format.sampleMimeType);
            }
            return new IcyDecoder();
        }
    };

    boolean supportsFormat(Format format);

    MetadataDecoder createDecoder(Format format);
}
