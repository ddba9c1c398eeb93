/*
 * Carries the single on/off flag of a command; it reads false until set.
 */
package ch.melvotor.yapplayer;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class BootStartArgs {
    private boolean on;

    public final boolean getOn() {
        return on;
    }

    public final void setOn(boolean on) {
        this.on = on;
    }
}
