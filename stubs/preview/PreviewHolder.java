// Stand-in for a camera preview: its texture, surface and sessions.
package preview;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import java.util.concurrent.CopyOnWriteArrayList;
import player.Session;

public class PreviewHolder {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final CopyOnWriteArrayList<Session> sessions = new CopyOnWriteArrayList<>();
}
