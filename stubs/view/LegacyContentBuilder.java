// Stand-in for the field-based content builder; builds through android.view.ContentInfo.Builder.
package view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Gathers clip, source, link and extras, building a framework ContentInfo.
 */
public class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    Uri linkUri;
    Bundle extras;

    public void setLinkUri(Uri uri) {
        linkUri = uri;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public ContentInfo build() {
        return new ContentInfo.Builder(clip, source).setLinkUri(linkUri).setExtras(extras).build();
    }
}
