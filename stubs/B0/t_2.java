// Stand-in for media3 DefaultDataSource.Factory: http(s) through a default DefaultHttpDataSource.Factory.
package B0;

import android.content.Context;
import android.net.Uri;

import androidx.media3.datasource.DefaultHttpDataSource;

import java.io.IOException;
import java.net.HttpURLConnection;

public class t_2 implements S0.DataSourceFactory {
  private final DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();

  public t_2(Context context) {}

  @Override
  public HttpURLConnection a(Uri uri) throws IOException {
    return http.a(uri);
  }
}
