/*
 * Builds the application-wide object graph from an AppModule and a NetModule and hands out the
 * shared Retrofit, Context and SharedPreferencesHelper. The Builder collects the two modules, and
 * the private constructor wires six providers from them in dependency order. The Application feeds
 * the HTTP cache, the OkHttpClient and the preferences helper, and the client feeds Retrofit. Each
 * provider is wrapped in DoubleCheck, so each module method runs at most once per component
 * instance, on first request, and later calls return that same object.
 */
package am.armboldmind.idealpartner.shared.di.components.root;

import am.armboldmind.idealpartner.shared.di.modules.root.AppModule;
import am.armboldmind.idealpartner.shared.di.modules.root.AppModule_ProvideContextFactory;
import am.armboldmind.idealpartner.shared.di.modules.root.AppModule_ProvidesApplicationFactory;
import am.armboldmind.idealpartner.shared.di.modules.root.AppModule_ProvidesSharedPreferencesFactory;
import am.armboldmind.idealpartner.shared.di.modules.root.NetModule;
import am.armboldmind.idealpartner.shared.di.modules.root.NetModule_ProvideOkHttpCacheFactory;
import am.armboldmind.idealpartner.shared.di.modules.root.NetModule_ProvideOkHttpClientFactory;
import am.armboldmind.idealpartner.shared.di.modules.root.NetModule_ProvideRetrofitFactory;
import am.armboldmind.idealpartner.shared.helpers.SharedPreferencesHelper;

import android.app.Application;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerIAppComponent implements IAppComponent {
  private Provider<Application> providesApplicationProvider;

  private Provider<Cache> provideOkHttpCacheProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferencesHelper> providesSharedPreferencesProvider;

  /**
   * Only reachable through Builder.build(), which guarantees both modules are non-null before
   * wiring starts.
   */
  private DaggerIAppComponent(AppModule appModuleParam, NetModule netModuleParam) {
    initialize(appModuleParam, netModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory stores the provider fields assigned above it, so moving an
   * assignment below its consumer would hand a null provider to that factory, failing only later
   * on get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final NetModule netModuleParam) {
    // One application provider is shared by the cache, the client and the preferences
    this.providesApplicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModuleParam));
    // The cache depends only on the Application, so it is shared by the client below rather than
    // rebuilt per client.
    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpCacheFactory.create(netModuleParam, providesApplicationProvider));
    // On its first get() the client pulls the cache first and then the application, because Java
    // evaluates the factory's arguments left to right.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClientFactory.create(
                netModuleParam, provideOkHttpCacheProvider, providesApplicationProvider));
    // Retrofit is built on the single memoized client, so it reuses that client's cache instead of
    // opening a second one.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(netModuleParam, provideOkHttpClientProvider));
    // Context comes from the module alone, while the preferences helper below is built from the
    // shared Application provider.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSharedPreferencesFactory.create(
                appModuleParam,
                providesApplicationProvider));
  }

  @Override
  public Retrofit retrofit() {
    // The first call runs the whole chain Application, Cache, OkHttpClient, Retrofit; later calls
    // return the stored Retrofit.
    return provideRetrofitProvider.get();
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public SharedPreferencesHelper sharedPreferences() {
    return providesSharedPreferencesProvider.get();
  }

  /**
   * Collects the modules before construction; a Builder is single-use only by convention, since
   * build() can be called again to create another independent component.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null argument throws here instead of being stored, so a bad module fails at the call
      // site.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public IAppComponent build() {
      // AppModule is mandatory and build() throws IllegalStateException when appModule(...) was
      // never called, whereas an omitted NetModule is created with its no-argument constructor.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerIAppComponent(appModule, netModule);
    }
  }
}
