/*
 * Holds the seek position in seconds that an invoke call carries, and stores any double unchanged.
 */
package ch.melvotor.yapplayer;

import app.tauri.annotation.InvokeArg;

/**
 * Seek request: the position in seconds.
 */
@InvokeArg
public final class SeekArgs {
    private double seconds;

    public final double getSeconds() {
        return seconds;
    }

    public final void setSeconds(double seconds) {
        this.seconds = seconds;
    }
}
