/*
 * Lets the container obtain an AuthorizationService. get() first resolves an IAuthorizationService
 * from its provider, then passes it to AuthorizationModule.providesPersonService through the
 * static helper. The helper refuses a null result, so the two factories in this package form a
 * chain from Retrofit to AuthorizationService.
 */
package am.armboldmind.idealpartner.shared.di.modules;

import am.armboldmind.idealpartner.shared.data.api.IAuthorizationService;
import am.armboldmind.idealpartner.shared.data.services.AuthorizationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvidesPersonServiceFactory implements Factory<AuthorizationService> {
  private final AuthorizationModule module;

  private final Provider<IAuthorizationService> iPersonServiceProvider;

  public AuthorizationModule_ProvidesPersonServiceFactory(
      AuthorizationModule module, Provider<IAuthorizationService> iPersonServiceProvider) {
    this.module = module;
    this.iPersonServiceProvider = iPersonServiceProvider;
  }

  @Override
  public AuthorizationService get() {
    // The API interface is resolved on every call; whether it is a fresh or shared instance
    // depends on the provider passed to create().
    return providesPersonService(module, iPersonServiceProvider.get());
  }

  public static AuthorizationModule_ProvidesPersonServiceFactory create(
      AuthorizationModule module, Provider<IAuthorizationService> iPersonServiceProvider) {
    return new AuthorizationModule_ProvidesPersonServiceFactory(module, iPersonServiceProvider);
  }

  /**
   * Static so callers holding a resolved IAuthorizationService can build the service without a
   * factory instance; a null return from the module throws a NullPointerException.
   */
  public static AuthorizationService providesPersonService(AuthorizationModule instance, IAuthorizationService iPersonService) {
    return Preconditions.checkNotNullFromProvides(instance.providesPersonService(iPersonService));
  }
}
