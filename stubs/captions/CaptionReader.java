// Stand-in for a caption reader and the outputs its caption data goes to.
package captions;

import mediautil.Consumer;

public class CaptionReader {
    public final Consumer[] outputs;

    public CaptionReader(Consumer... outputs) {
        this.outputs = outputs;
    }
}
