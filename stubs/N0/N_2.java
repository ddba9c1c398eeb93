// Stand-in for media3 PlaybackException.
package N0;

public class N_2 extends Exception {
  public final int X;

  public N_2(String message, Throwable cause, int errorCode) {
    super(message, cause);
    X = errorCode;
  }

  public String a() {
    // Names only five codes; media3 names every defined code.
    switch (X) {
      case 1002: return "ERROR_CODE_BEHIND_LIVE_WINDOW";
      case 1003: return "ERROR_CODE_TIMEOUT";
      case 2001: return "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
      case 2002: return "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
      case 2004: return "ERROR_CODE_IO_BAD_HTTP_STATUS";
      default: return "invalid error code";
    }
  }
}
