// Stand-in for IME content (its input-content info) and the platform's content builder.
package support;

import android.content.ClipData;
import view.LegacyContentBuilder;

public class ContentHolder extends LegacyContentBuilder {
    public Object info;

    public ContentHolder(Object info) {
        this.info = info;
    }

    public ContentHolder(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }
}
