package media.metadata;

import buffer.DecoderInputBuffer;

import decoder.MetadataDecoder;

import media.Metadata;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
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
        // ICY names no charset: UTF-8, or ISO-8859-1 where the bytes are not valid UTF-8
        String text;
        try {
            text = StandardCharsets.UTF_8.newDecoder().decode(data.duplicate()).toString();
        } catch (CharacterCodingException e) {
            text = StandardCharsets.ISO_8859_1.decode(data.duplicate()).toString();
        }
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
