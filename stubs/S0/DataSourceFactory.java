// Stand-in for media3 DataSource.Factory (unnamed in the callers): opens a URI.
package S0;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface DataSourceFactory {
  HttpURLConnection a(Uri uri) throws IOException;
}
