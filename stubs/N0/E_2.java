// Stand-in for media3 MediaItem.
package N0;

public class E_2 {
  public final B_2 b;

  public E_2(String mediaId, y_2 clipping, B_2 local, A_2 live, H_2 metadata, C_2 request) {
    b = local;
  }

  public Builder a() {
    Builder builder = new Builder();
    builder.c = b == null ? null : b.b;
    return builder;
  }

  /** MediaItem.Builder. */
  public final class Builder {
    public String c;

    public E_2 a() {
      return new E_2("", null, b == null ? null : new B_2(b.a, c, null, null, null, 0), null, null, null);
    }
  }
}
