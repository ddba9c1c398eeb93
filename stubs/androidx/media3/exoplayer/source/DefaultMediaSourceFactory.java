// Stand-in for media3 DefaultMediaSourceFactory.
package androidx.media3.exoplayer.source;

import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;

import java.util.HashMap;
import java.util.Map;

public class DefaultMediaSourceFactory {
  public final DelegateFactoryLoader delegateFactoryLoader = new DelegateFactoryLoader();
  public S0.DataSourceFactory dataSourceFactory;

  public DefaultMediaSourceFactory(DefaultDataSource.Factory dataSources, DefaultExtractorsFactory extractors) {
    dataSourceFactory = delegateFactoryLoader.dataSourceFactory = dataSources;
  }

  /**
   * Does nothing; media3 uses the policy for sources it makes.
   */
  public void setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {}

  public static final class DelegateFactoryLoader {
    public S0.DataSourceFactory dataSourceFactory;
    public final Map<Object, Object> mediaSourceFactorySuppliers = new HashMap<>();
    public final Map<Object, Object> mediaSourceFactories = new HashMap<>();
  }
}
