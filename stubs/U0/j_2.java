// Stand-in for media3 ExoPlaybackException.
package U0;

public class j_2 extends N0.N_2 {
  public final int Z;
  public final String c0;
  public final N0.s_2 e0;

  public j_2(String message, Throwable cause, int errorCode, int type, String rendererName, N0.s_2 format) {
    // The message is kept as given; media3 builds it from the type and the renderer details.
    super(message, cause, errorCode);
    Z = type;
    c0 = rendererName;
    e0 = format;
  }
}
