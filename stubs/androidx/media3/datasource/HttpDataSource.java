// Stand-in for media3 HttpDataSource, for its InvalidResponseCodeException.
package androidx.media3.datasource;

import java.io.IOException;

public interface HttpDataSource {
  /**
   * Media3's version extends HttpDataSourceException instead.
   */
  class InvalidResponseCodeException extends IOException {
    public final int responseCode;

    public InvalidResponseCodeException(int responseCode) {
      super("Response code: " + responseCode);
      this.responseCode = responseCode;
    }
  }
}
