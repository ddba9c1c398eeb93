// Stand-in for a capture result carrying a session's tags and a tag id.
package tracking;

import cameracore.CaptureResult;

public final class TaggedCaptureResult implements CaptureResult {
    public final CaptureResult result;
    public final Object tags;
    public final long tagId;

    public TaggedCaptureResult(CaptureResult result, Object tags, long tagId) {
        this.result = result;
        this.tags = tags;
        this.tagId = tagId;
    }

    @Override
    public Object getKey() {
        return result.getKey();
    }
}
