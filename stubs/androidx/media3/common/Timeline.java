// Stand-in for media3 Timeline and its Window.
package androidx.media3.common;

public abstract class Timeline {
  public abstract boolean isEmpty();

  public abstract Window getWindow(int index, Window window, long defaultPositionProjectionUs);

  public static class Window {
    public MediaItem mediaItem;
  }
}
