/*
 * Lets the container obtain the SharedPreferencesHelper. get() asks the stored provider for the
 * Application and passes it, with the module, to the static helper. The helper calls
 * AppModule.providesSharedPreferences and rejects a null result. In DaggerIAppComponent this
 * factory is wrapped in DoubleCheck, so the helper is built once per component.
 */
package am.armboldmind.idealpartner.shared.di.modules.root;

import am.armboldmind.idealpartner.shared.helpers.SharedPreferencesHelper;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferencesHelper> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidesSharedPreferencesFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferencesHelper get() {
    // Each get() resolves the Application and calls the module again; single-instance behaviour
    // comes only from the DoubleCheck wrapper.
    return providesSharedPreferences(module, applicationProvider.get());
  }

  public static AppModule_ProvidesSharedPreferencesFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferencesHelper providesSharedPreferences(AppModule instance, Application application) {
    // Throws a NullPointerException if the module returns null, so callers never receive a null
    // helper.
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPreferences(application));
  }
}
