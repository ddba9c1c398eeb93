// Stand-in for media3-ui PlayerView: a FrameLayout that keeps what it is given.
package W1;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;

public class D_2 extends FrameLayout {
  public boolean useController = true;
  public int resizeMode;
  public int shutterColor;
  public ExoPlayer player;

  public D_2(Context context) {
    super(context);
  }

  public void setUseController(boolean useController) {
    this.useController = useController;
  }

  public void setResizeMode(int resizeMode) {
    this.resizeMode = resizeMode;
  }

  public void setShutterBackgroundColor(int color) {
    shutterColor = color;
  }

  public void setPlayer(ExoPlayer player) {
    this.player = player;
  }
}
