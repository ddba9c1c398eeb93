// Stand-in for media3-ui PlayerView (the real one needs resources this build's aapt can't make): a
// FrameLayout that keeps what it is given.
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;

public class PlayerView extends FrameLayout {
  public boolean useController = true;
  public int resizeMode;
  public int shutterColor;
  public ExoPlayer player;

  public PlayerView(Context context) {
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
