// Stand-in for media3 PlayerId.
package V0;

public class E_2 {
  public static final E_2 c = new E_2("");
  public final String a;

  public E_2(String name) {
    a = name;
  }
}
