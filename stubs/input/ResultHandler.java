// Stand-in for a renderer's format holder.
package input;

import media.Format;

public class ResultHandler {
    public Format format;

    public void clear() {
        format = null;
    }
}
