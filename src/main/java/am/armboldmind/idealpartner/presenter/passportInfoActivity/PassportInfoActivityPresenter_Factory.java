/*
 * Builds PassportInfoActivityPresenter from a Context provider and a PersonService provider; it
 * sits in the presenter's package because the presenter constructor is package-private.
 */
package am.armboldmind.idealpartner.presenter.passportInfoActivity;

import am.armboldmind.idealpartner.shared.data.services.PersonService;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportInfoActivityPresenter_Factory
    implements Factory<PassportInfoActivityPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<PersonService> serviceProvider;

  public PassportInfoActivityPresenter_Factory(Provider<Context> contextProvider,
      Provider<PersonService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PassportInfoActivityPresenter get() {
    // Each call reads both providers again and returns a new presenter, so any reuse of one
    // instance has to come from whoever holds it.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static PassportInfoActivityPresenter_Factory create(
      Provider<Context> contextProvider, Provider<PersonService> serviceProvider) {
    return new PassportInfoActivityPresenter_Factory(contextProvider, serviceProvider);
  }

  /**
   * Skips the providers, for callers that already hold the two dependencies.
   */
  public static PassportInfoActivityPresenter newInstance(
      Context context, PersonService service) {
    return new PassportInfoActivityPresenter(context, service);
  }
}
