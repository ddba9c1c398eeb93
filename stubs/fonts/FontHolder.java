// Stand-in for a receiver of a loaded font.
package fonts;

import android.graphics.Typeface;

public interface FontHolder {
    void onLoad(Typeface typeface);
}
