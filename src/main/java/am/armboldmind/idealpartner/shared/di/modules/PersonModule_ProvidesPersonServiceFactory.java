/*
 * Lets the container obtain a PersonService. get() resolves an IPersonService from its provider
 * and passes it to PersonModule.providesPersonService through the static helper. The helper
 * refuses a null result, so this factory sits after PersonModule_ProvidesIPersonServiceFactory in
 * the chain from Retrofit to PersonService.
 */
package am.armboldmind.idealpartner.shared.di.modules;

import am.armboldmind.idealpartner.shared.data.api.IPersonService;
import am.armboldmind.idealpartner.shared.data.services.PersonService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonModule_ProvidesPersonServiceFactory implements Factory<PersonService> {
  private final PersonModule module;

  private final Provider<IPersonService> iPersonServiceProvider;

  public PersonModule_ProvidesPersonServiceFactory(
      PersonModule module, Provider<IPersonService> iPersonServiceProvider) {
    this.module = module;
    this.iPersonServiceProvider = iPersonServiceProvider;
  }

  @Override
  public PersonService get() {
    // The dependency is resolved on every call; sharing depends on the provider given to create().
    return providesPersonService(module, iPersonServiceProvider.get());
  }

  public static PersonModule_ProvidesPersonServiceFactory create(
      PersonModule module, Provider<IPersonService> iPersonServiceProvider) {
    return new PersonModule_ProvidesPersonServiceFactory(module, iPersonServiceProvider);
  }

  /**
   * Static so code holding a resolved IPersonService can build the service directly; a null return
   * from the module throws a NullPointerException.
   */
  public static PersonService providesPersonService(PersonModule instance, IPersonService iPersonService) {
    return Preconditions.checkNotNullFromProvides(instance.providesPersonService(iPersonService));
  }
}
