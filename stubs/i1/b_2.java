// Stand-in for media3 EventDispatcher.HandlerAndListener.
package i1;

public class b_2 {
  public final Object b;
  public boolean c;

  public b_2(Object listener) {
    b = listener;
  }
}
