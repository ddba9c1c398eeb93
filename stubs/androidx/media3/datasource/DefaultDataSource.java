// Stand-in for media3 DefaultDataSource.Factory: http(s) through a default DefaultHttpDataSource.Factory.
package androidx.media3.datasource;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;

public class DefaultDataSource {
  public static class Factory implements S0.DataSourceFactory {
    private final DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();

    public Factory(Context context) {}

    @Override
    public HttpURLConnection a(Uri uri) throws IOException {
      // Only HTTP; media3 also reads file, asset and content URIs.
      return http.a(uri);
    }
  }
}
