// Stand-in for media3 CueGroup (EMPTY_TIME_ZERO).
package P0;

public class c_2 {
  public static final c_2 c = new c_2();
}
