// Stand-in for a camera repository: its lock and the completer of its deinit.
package cameracore;

import futures.Callback;

public class CameraRepository {
    public final Object lock = new Object();
    public Callback deinitCompleter;
}
