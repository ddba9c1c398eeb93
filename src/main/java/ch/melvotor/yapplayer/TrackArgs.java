/*
 * Holds a track choice: a kind, "audio" unless set, and an index that reads 0 until set.
 */
package ch.melvotor.yapplayer;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class TrackArgs {
    private int index;
    private String kind = "audio";

    public final int getIndex() {
        return index;
    }

    public final String getKind() {
        return kind;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }
}
