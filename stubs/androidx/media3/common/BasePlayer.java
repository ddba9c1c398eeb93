// Stand-in for media3 BasePlayer.
package androidx.media3.common;

public abstract class BasePlayer {
  public final Timeline.Window window = new Timeline.Window();

  public abstract void seekTo(int index, long positionMs, boolean isRepeatingCurrentItem);

  /**
   * Left abstract here; media3's BasePlayer implements it by setting a one-item list.
   */
  public abstract void setMediaItem(MediaItem item, long startPositionMs);
}
