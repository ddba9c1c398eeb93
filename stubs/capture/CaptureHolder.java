// Stand-in for a capture session holder: its update time and listener collections.
package capture;

import android.os.SystemClock;
import android.util.ArrayMap;
import java.util.HashSet;

public class CaptureHolder {
    public final Listeners listenerSet = new Listeners();

    public long timestamp() {
        return SystemClock.elapsedRealtimeNanos();
    }

    public static final class Listeners {
        public final HashSet<Object> set = new HashSet<>();
        public final ArrayMap<Object, Object> map = new ArrayMap<>();
    }
}
