// Stand-in for a player session's state: metadata, listeners, analytics dispatcher, result handlers, video size, preview surface.
package player;

import android.view.Surface;
import audio.ResultHandler;
import media.MediaMetadata;
import media.MediaMetadataBuilder;
import media.VideoSize;
import mediautil.ListenerEvent;
import util.ListenerSet;

public class SessionState {
    public MediaMetadata staticAndDynamicMetadata = new MediaMetadata(new MediaMetadataBuilder());
    public MediaMetadata mediaMetadata = staticAndDynamicMetadata;
    public final ListenerSet listeners = new ListenerSet();
    public final ListenerSet events = listeners;
    public Dispatcher dispatcher = new Dispatcher();
    public final ResultHandler resultHandler = new ResultHandler();
    public final ResultHandler secondaryResultHandler = new ResultHandler();
    public VideoSize videoSize;
    public Surface previewSurface;

    public MediaMetadata buildUpdatedMediaMetadata() {
        return staticAndDynamicMetadata;
    }

    public void setPreviewSurface(Surface surface) {
        previewSurface = surface;
    }

    public static class Dispatcher extends ListenerSet {
        long jobs;

        public long createJob() {
            return ++jobs;
        }

        public void send(long job, int code, ListenerEvent task) {
            dispatch(code, task);
        }
    }
}
