// Stand-in for media3 UnrecognizedInputFormatException.
package e1;

import java.io.IOException;

public class j0_2 extends IOException {
  public j0_2(String message) {
    super(message);
  }
}
