// Stand-in for media3 DefaultHttpDataSource.Factory: HttpURLConnection with its user agent and timeouts.
package androidx.media3.datasource;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpDataSource {
  public static class Factory implements S0.DataSourceFactory {
    public String userAgent;
    /**
     * Ignored here; media3 follows http-https redirects when this is true.
     */
    public boolean allowCrossProtocolRedirects;
    public int connectTimeoutMs = 8000;
    public int readTimeoutMs = 8000;

    @Override
    public HttpURLConnection a(Uri uri) throws IOException {
      HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
      if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
      connection.setConnectTimeout(connectTimeoutMs);
      connection.setReadTimeout(readTimeoutMs);
      return connection;
    }
  }
}
