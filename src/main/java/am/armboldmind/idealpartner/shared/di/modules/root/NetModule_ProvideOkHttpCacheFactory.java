/*
 * Dagger factory that takes the Application from its provider and asks the module to build the
 * HTTP cache in that application's cache directory.
 */
package am.armboldmind.idealpartner.shared.di.modules.root;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Builds the HTTP cache in the application's cache directory.
 */
public final class NetModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  public NetModule_ProvideOkHttpCacheFactory(
      NetModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // Each call to get fetches the Application and makes the module build a new Cache object.
    return provideOkHttpCache(module, applicationProvider.get());
  }

  public static NetModule_ProvideOkHttpCacheFactory create(
      NetModule module, Provider<Application> applicationProvider) {
    return new NetModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }

  public static Cache provideOkHttpCache(NetModule instance, Application application) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpCache(application));
  }
}
