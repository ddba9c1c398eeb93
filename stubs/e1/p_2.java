// Stand-in for media3 DefaultMediaSourceFactory.
package e1;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.util.HashMap;
import java.util.Map;

public class p_2 {
  public final Loader a = new Loader();
  public S0.DataSourceFactory b;

  public p_2(B0.t_2 dataSources, m1.l_2 extractors) {
    b = a.e = dataSources;
  }

  public void g(LoadErrorHandlingPolicy policy) {}

  /** DelegateFactoryLoader. */
  public static final class Loader {
    public S0.DataSourceFactory e;
    public final Map<Object, Object> c = new HashMap<>();
    public final Map<Object, Object> d = new HashMap<>();
  }
}
