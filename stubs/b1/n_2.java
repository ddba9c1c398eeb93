// Stand-in for media3 MediaCodecInfo.
package b1;

public class n_2 {
  public final String a;
  public final boolean h;

  public n_2(String name, boolean softwareOnly) {
    a = name;
    h = softwareOnly;
  }
}
