// Stand-in for media3 AudioAttributes.
package N0;

public class f_2 {
  public f_2(int contentType) {}
}
