// Stand-in for a camera session configuration (like CameraX SessionConfig) and its repeating request.
package cameracore;

import java.util.List;

public final class SessionSetup {
    public final RepeatingConfig repeatingConfig;

    public SessionSetup(RepeatingConfig repeatingConfig) {
        this.repeatingConfig = repeatingConfig;
    }

    public static final class RepeatingConfig {
        public final List<Listener> callbacks;
        public final Object tags;

        public RepeatingConfig(List<Listener> callbacks, Object tags) {
            this.callbacks = callbacks;
            this.tags = tags;
        }
    }
}
