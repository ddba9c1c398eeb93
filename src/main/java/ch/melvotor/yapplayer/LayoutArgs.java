/*
 * Holds the arguments of a layout command: a rectangle given by x, y, width and height, a scale, a
 * mode string and a keepFullscreen flag. Fields that are never set keep their defaults: mode
 * "hidden", scale 1.0, and zero or false for the rest.
 */
package ch.melvotor.yapplayer;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class LayoutArgs {
    private double height;
    private boolean keepFullscreen;
    private double width;
    private double x;
    private double y;
    /**
     * Applies when the caller gives no mode.
     */
    private String mode = "hidden";
    private double scale = 1.0;

    public final double getHeight() {
        return height;
    }

    public final boolean getKeepFullscreen() {
        return keepFullscreen;
    }

    public final String getMode() {
        return mode;
    }

    public final double getScale() {
        return scale;
    }

    public final double getWidth() {
        return width;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

    public final void setHeight(double height) {
        this.height = height;
    }

    public final void setKeepFullscreen(boolean keepFullscreen) {
        this.keepFullscreen = keepFullscreen;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setScale(double scale) {
        this.scale = scale;
    }

    public final void setWidth(double width) {
        this.width = width;
    }

    public final void setX(double x) {
        this.x = x;
    }

    public final void setY(double y) {
        this.y = y;
    }
}
