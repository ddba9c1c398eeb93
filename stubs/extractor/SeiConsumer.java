// Stand-in for a consumer of SEI data at a time.
package extractor;

import mediautil.ParsableBytes;

public interface SeiConsumer {
    void dispatchTimestamp(long timeUs, ParsableBytes data);
}
