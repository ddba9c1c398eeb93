// Stand-in for media3 HttpDataSource.InvalidResponseCodeException.
package S0;

import java.io.IOException;

public class u_2 extends IOException {
  public final int Z;

  public u_2(int responseCode) {
    super("Response code: " + responseCode);
    Z = responseCode;
  }
}
