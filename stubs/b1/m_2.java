// Stand-in for media3 MediaCodecDecoderException.
package b1;

public class m_2 extends Exception {
  public final n_2 X;

  public m_2(String message, n_2 codecInfo) {
    super(message);
    X = codecInfo;
  }
}
