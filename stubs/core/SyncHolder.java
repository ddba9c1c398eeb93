// Stand-in for a holder of a pause control and a buffer.
package core;

import graphics.Buffer;
import graphics.PauseControl;

public class SyncHolder {
    public final PauseControl pauser = new PauseControl();
    public final Buffer buffer = new Buffer();
}
