/*
 * Lets the container obtain the OkHttpClient. get() resolves a Cache and an Application from their
 * providers and passes both, with the module, to the static helper. The helper calls
 * NetModule.provideOkHttpClient and rejects a null result. DaggerIAppComponent wraps this factory
 * in DoubleCheck and feeds it the same memoized cache and application providers that other
 * bindings use.
 */
package am.armboldmind.idealpartner.shared.di.modules.root;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<Application> applicationProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module, Provider<Cache> cacheProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the cache provider is resolved before the
    // application provider on every call.
    return provideOkHttpClient(module, cacheProvider.get(), applicationProvider.get());
  }

  public static NetModule_ProvideOkHttpClientFactory create(
      NetModule module, Provider<Cache> cacheProvider, Provider<Application> applicationProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, cacheProvider, applicationProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetModule instance, Cache cache,
      Application application) {
    // A null client from the module throws a NullPointerException here instead of reaching
    // Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cache, application));
  }
}
