// Stand-in for media3 MediaCodecRenderer.DecoderInitializationException.
package b1;

public class o_2 extends Exception {
  public final n_2 Z;

  public o_2(String message, n_2 codecInfo) {
    super(message);
    Z = codecInfo;
  }
}
