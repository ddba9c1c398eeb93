package app.dispatch

import android.media.AudioDeviceInfo

/**
 * Keeps the audio route of the routed output device. [values] is null until routing is set up.
 */
class AudioController(var values: Values?) {
    /**
     * [base] are the encodings every device takes and [index] the channel index mask every device
     * takes; [device] is the routed device and [route] the route last computed for it.
     */
    class Values(val base: IntArray, val index: Int, var device: AudioDeviceInfo?) {
        var route: Route? = null

        fun update(route: Route) {
            this.route = route
        }
    }

    /** What the routed device can play: its encodings and channel index mask. */
    class Route(val encodings: IntArray, val channelIndexMask: Int)
}
