/*
 * Holds the volume that an invoke call carries; the setter stores any double without checking its
 * range.
 */
package ch.melvotor.yapplayer;

import app.tauri.annotation.InvokeArg;

/**
 * Volume request, from 0 to 1.
 */
@InvokeArg
public final class VolumeArgs {
    private double volume;

    public final double getVolume() {
        return volume;
    }

    public final void setVolume(double volume) {
        this.volume = volume;
    }
}
