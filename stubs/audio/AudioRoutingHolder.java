// Stand-in for an audio track's routing state: handler, route listener and controller holder.
package audio;

import android.os.Handler;
import routing.ControllerHolder;

public class AudioRoutingHolder {
    public final Handler handler;
    public final Object routeListener;
    public final ControllerHolder holder;

    public AudioRoutingHolder(Handler handler, Object routeListener, ControllerHolder holder) {
        this.handler = handler;
        this.routeListener = routeListener;
        this.holder = holder;
    }
}
