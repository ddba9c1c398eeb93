/*
 * Holds the single mode argument of a picture command, "fit" when not set.
 */
package ch.melvotor.yapplayer;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class PictureArgs {
    private String mode = "fit";

    public final String getMode() {
        return mode;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }
}
