// Stand-in for media3 util.Log.
package Q0;

public class a_2 {
  public static final Object b = new Object();
  public static int c;

  public static void k(String tag, String message) {
    synchronized (b) {
      if (c <= 1) android.util.Log.i(tag, message);
    }
  }
}
