// Stand-in for media3 ExoPlayer.Builder's supplier lambdas.
package U0;

public class k_2 {
  private final Object value;

  public k_2(int id, Object value) {
    this.value = value;
  }

  public Object get() {
    return value;
  }
}
