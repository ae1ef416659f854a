/*
 * Lets the container obtain an IAuthorizationService. get() pulls a Retrofit from the stored
 * provider and passes it, with the module, to the static helper. The helper calls
 * AuthorizationModule.providesIPersonService and rejects a null result.
 */
package am.armboldmind.idealpartner.shared.di.modules;

import am.armboldmind.idealpartner.shared.data.api.IAuthorizationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthorizationModule_ProvidesIPersonServiceFactory implements Factory<IAuthorizationService> {
  private final AuthorizationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthorizationModule_ProvidesIPersonServiceFactory(
      AuthorizationModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IAuthorizationService get() {
    // No caching happens here: each get() calls the module again, so single-instance behaviour
    // must come from whatever wraps this factory.
    return providesIPersonService(module, retrofitProvider.get());
  }

  public static AuthorizationModule_ProvidesIPersonServiceFactory create(
      AuthorizationModule module, Provider<Retrofit> retrofitProvider) {
    return new AuthorizationModule_ProvidesIPersonServiceFactory(module, retrofitProvider);
  }

  public static IAuthorizationService providesIPersonService(AuthorizationModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, because
    // the @Provides method is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providesIPersonService(retrofit));
  }
}
