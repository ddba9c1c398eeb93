// Stand-in for media3 BasePlayer.
package N0;

import androidx.media3.common.MediaItem;

public abstract class h {
  public final Y_2 b = new Y_2();

  public abstract void j(int index, long positionMs, boolean isRepeatingCurrentItem);

  public abstract void n(MediaItem item, long startPositionMs);
}
