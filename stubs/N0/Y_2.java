// Stand-in for media3 Timeline.Window.
package N0;

import androidx.media3.common.MediaItem;

public class Y_2 {
  public MediaItem c;
}
