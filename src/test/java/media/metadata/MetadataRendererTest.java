/*
 * Tests MetadataRenderer against a player.Session whose listener writes each title change and each
 * metadata time into got. Samples are pushed into renderer.stream, and render(position) then
 * decides what is due. The tests cover timing against the stream offset, posting through an output
 * looper, dropping on reset and on a stream change, unwrapping wrapped entries, and format
 * support.
 */
package media.metadata;

import static java.nio.charset.StandardCharsets.*;
import static org.junit.Assert.*;

import android.os.Looper;
import java.util.*;
import media.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetadataRendererTest {
    static final Format ICY = new Format("application/x-icy");
    final player.Session session = new player.Session();
    final List<String> got = new ArrayList<>();

    /**
     * Each call adds another listener, so a second call in one test would record every event
     * twice.
     */
    MetadataRenderer renderer(Looper looper, long offsetUs) {
        session.state.listeners.add(new PlayerListener() {
            public void onMediaMetadataChanged(MediaMetadata m) { got.add("title " + m.title); }
            public void onMetadata(Metadata m) { got.add("at " + m.presentationTimeUs); }
        });
        var renderer = new MetadataRenderer(session, looper);
        renderer.onStreamChanged(new Format[]{ICY, new Format("text/vtt")}, 0, offsetUs, null);
        return renderer;
    }

    static byte[] icy(String title) {
        return ("StreamTitle='" + title + "';StreamUrl='http://a/';").getBytes(UTF_8);
    }

    @Test
    public void itemsGoOutAtTheirTime() {
        var renderer = renderer(null, 1000);
        renderer.stream.sample(2000, 0, icy("\u00c4"));
        renderer.stream.sample(3000, 0, icy("\u00c4"));
        // Latin-1 é is not valid UTF-8, and the title holds an apostrophe, yet the expected title
        // is "it's Café", cut only at the closing quote.
        renderer.stream.sample(4000, 0, "StreamTitle='it's Caf\u00e9';".getBytes(ISO_8859_1));
        // This flagged empty sample ends the stream: isEnded stays false at 3000 and turns true
        // once 5000 is rendered.
        renderer.stream.sample(0, 4, new byte[0]);
        renderer.render(1500, 0);
        assertEquals(List.of(), got);
        // Both samples at or before 3000 come out, each shifted back by the offset of 1000
        // (2000→1000, 3000→2000), and the repeated title Ä is reported only once.
        renderer.render(3000, 0);
        assertEquals(List.of("title \u00c4", "at 1000", "at 2000"), got);
        assertFalse(renderer.isEnded());
        renderer.render(5000, 0);
        assertEquals(List.of("title \u00c4", "at 1000", "at 2000", "title it's Caf\u00e9", "at 3000"), got);
        assertTrue(renderer.isEnded());
    }

    @Test
    public void outputLooperDeliversLater() {
        var renderer = renderer(Looper.getMainLooper(), 0);
        renderer.stream.sample(0, 0, icy("A"));
        // With an output looper the delivery is posted to it, so nothing arrives until the looper
        // is idled.
        renderer.render(0, 0);
        assertEquals(List.of(), got);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("title A", "at 0"), got);
    }

    @Test
    public void streamChangesSkipsResetsAndWrappedEntries() {
        var renderer = renderer(null, 1000);
        renderer.resetPosition(2000);
        renderer.stream.sample(1500, 0, icy("early"));
        renderer.stream.sample(2500, 0, icy("held"));
        renderer.render(1000, 0);
        renderer.render(1000, 0);
        renderer.onStreamChanged(new Format[]{ICY}, 0, 3000, null);
        renderer.render(2499, 0);
        assertEquals(List.of(), got);
        // The "early" sample at 1500 lies before the reset position 2000 and never appears. The
        // "held" sample at 2500 comes out at 2500 and is reported against the offset in force
        // then: 2500 − 3000 = −500.
        renderer.render(2500, 0);
        assertEquals(List.of("title held", "at -500"), got);
        // Each pass reads a far-future sample at 2500 and then clears it, first with resetState
        // and then with a disable and a new stream; rendering to 20000 adds nothing.
        for (int i = 0; i < 2; i++) {
            renderer.stream.sample(9000, 0, icy("dropped"));
            renderer.render(2500, 0);
            if (i == 0) {
                renderer.resetState(0, false, false);
            } else {
                renderer.onDisabled();
                renderer.onStreamChanged(new Format[]{ICY}, 0, 0, null);
            }
            renderer.render(20000, 0);
        }
        assertEquals(2, got.size());

        MetadataEntry plain = new MetadataEntry() {}, unsupported = new MetadataEntry() {
            public Format getWrappedMetadataFormat() { return new Format("application/id3"); }
        }, wrapper = new MetadataEntry() {
            public Format getWrappedMetadataFormat() { return ICY; }
            public byte[] getWrappedMetadataBytes() { return icy("inner"); }
        };
        var entries = new ArrayList<MetadataEntry>();
        // Entries that are plain, or whose wrapped format is not ICY, stay as they are and in
        // place; only the ICY-wrapped one is swapped for its decoded IcyInfo.
        renderer.decodeMetadata(new Metadata(0, plain, wrapper, unsupported), entries);
        assertEquals("inner", ((IcyInfo) entries.get(1)).title);
        assertEquals(List.of(plain, entries.get(1), unsupported), entries);
    }

    @Test
    public void supportsFormatByCryptoType() {
        var encrypted = new Format("application/x-icy");
        encrypted.cryptoType = 1;
        var renderer = new MetadataRenderer(session, null);
        // Same mime type, different answers: plain ICY gives 4, a nonzero cryptoType gives 2, and
        // text/vtt gives 0.
        assertEquals(List.of(4, 2, 0), List.of(renderer.supportsFormat(ICY), renderer.supportsFormat(encrypted),
                renderer.supportsFormat(new Format("text/vtt"))));
    }
}
