package media.metadata;

import buffer.DecoderInputBuffer;

import decoder.MetadataDecoder;

import media.Metadata;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes ICY in-stream metadata ({@code StreamTitle='…';StreamUrl='…';}) into an {@link IcyInfo}.
 */
public final class IcyDecoder implements MetadataDecoder {
    public static final String MIME_TYPE = "application/x-icy";
    // One key='value'; field. The value ends at the first "';", so it may hold quotes.
    private static final Pattern FIELD = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

    @Override
    public Metadata decode(DecoderInputBuffer buffer) {
        ByteBuffer data = buffer.data;
        String text = new String(data.array(), data.arrayOffset() + data.position(), data.remaining(), StandardCharsets.UTF_8);
        String title = null;
        Matcher field = FIELD.matcher(text);
        while (field.find()) {
            if (field.group(1).equalsIgnoreCase("StreamTitle")) {
                title = field.group(2);
            }
        }
        return new Metadata(buffer.timeUs, new IcyInfo(title));
    }
}
