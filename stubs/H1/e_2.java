// Stand-in for media3 DefaultHttpDataSource.Factory: HttpURLConnection with its user agent and timeouts.
package H1;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class e_2 implements S0.DataSourceFactory {
  public String d0;
  public boolean Z;
  public int X = 8000;
  public int Y = 8000;

  public e_2(int id) {}

  @Override
  public HttpURLConnection a(Uri uri) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
    if (d0 != null) connection.setRequestProperty("User-Agent", d0);
    connection.setConnectTimeout(X);
    connection.setReadTimeout(Y);
    return connection;
  }
}
