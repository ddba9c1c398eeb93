// Stand-in for media3 Timeline.Window.
package N0;

public class Y_2 {
  public E_2 c;
}
