package app.dispatch

import android.media.AudioDeviceInfo

/** Computes the audio route of a device from the base encodings and channel index mask. */
object RouteCalculator {
    @JvmStatic
    fun compute(base: IntArray, index: Int, device: AudioDeviceInfo): AudioController.Route {
        // Each of the device's profiles adds its encoding and its channel index masks.
        val profiles = device.audioProfiles
        val encodings = (base.asList() + profiles.map { it.format }).distinct().toIntArray()
        val mask = profiles.flatMap { it.channelIndexMasks.asList() }.fold(index) { acc, m -> acc or m }
        return AudioController.Route(encodings, mask)
    }
}
