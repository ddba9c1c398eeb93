package ch.melvotor.yapplayer;

import app.tauri.annotation.InvokeArg;

/**
 * Arguments for installing an update: the file's path and its expected SHA-256.
 */
@InvokeArg
public final class InstallArgs {
    /**
     * Both fields default to empty strings rather than null until set.
     */
    private String path = "";
    private String sha256 = "";

    public final String getPath() {
        return path;
    }

    public final String getSha256() {
        return sha256;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setSha256(String sha256) {
        this.sha256 = sha256;
    }
}
