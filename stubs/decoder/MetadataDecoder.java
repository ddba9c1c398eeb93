// Stand-in for a decoder of metadata samples.
package decoder;

import buffer.DecoderInputBuffer;
import media.Metadata;

public interface MetadataDecoder {
    Metadata decode(DecoderInputBuffer buffer);
}
