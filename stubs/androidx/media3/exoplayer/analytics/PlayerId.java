// Stand-in for media3 PlayerId.
package androidx.media3.exoplayer.analytics;

public class PlayerId {
  public static final PlayerId UNSET = new PlayerId("");
  public final String name;

  public PlayerId(String name) {
    this.name = name;
  }
}
