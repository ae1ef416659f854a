/*
 * Lets the container obtain an IPersonService. get() takes a Retrofit from the stored provider and
 * hands it, with the module, to the static helper. The helper calls
 * PersonModule.providesIPersonService and rejects a null result.
 */
package am.armboldmind.idealpartner.shared.di.modules;

import am.armboldmind.idealpartner.shared.data.api.IPersonService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PersonModule_ProvidesIPersonServiceFactory implements Factory<IPersonService> {
  private final PersonModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PersonModule_ProvidesIPersonServiceFactory(
      PersonModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IPersonService get() {
    // Each call reaches the module again, so single-instance behaviour relies on whatever scoping
    // wraps this factory.
    return providesIPersonService(module, retrofitProvider.get());
  }

  public static PersonModule_ProvidesIPersonServiceFactory create(
      PersonModule module, Provider<Retrofit> retrofitProvider) {
    return new PersonModule_ProvidesIPersonServiceFactory(module, retrofitProvider);
  }

  public static IPersonService providesIPersonService(PersonModule instance, Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null, since the @Provides method is not
    // marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providesIPersonService(retrofit));
  }
}
