// Stand-in for media3 DefaultDataSource.Factory: http(s) through a default H1.e_2.
package B0;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;

public class t_2 implements S0.DataSourceFactory {
  private final H1.e_2 http = new H1.e_2(0);

  public t_2(Context context) {}

  @Override
  public HttpURLConnection a(Uri uri) throws IOException {
    return http.a(uri);
  }
}
