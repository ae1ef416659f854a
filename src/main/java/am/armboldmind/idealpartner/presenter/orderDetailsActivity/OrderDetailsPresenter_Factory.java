/*
 * Dagger factory that builds an OrderDetailsPresenter from a Context provider and a PersonService
 * provider. Each get call pulls a value from both providers and hands them to newInstance. create
 * only wraps the providers, and newInstance can also be called directly with values already in
 * hand.
 */
package am.armboldmind.idealpartner.presenter.orderDetailsActivity;

import am.armboldmind.idealpartner.shared.data.services.PersonService;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailsPresenter_Factory implements Factory<OrderDetailsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<PersonService> personServiceProvider;

  public OrderDetailsPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<PersonService> personServiceProvider) {
    this.contextProvider = contextProvider;
    this.personServiceProvider = personServiceProvider;
  }

  @Override
  public OrderDetailsPresenter get() {
    return newInstance(contextProvider.get(), personServiceProvider.get());
  }

  public static OrderDetailsPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<PersonService> personServiceProvider) {
    return new OrderDetailsPresenter_Factory(contextProvider, personServiceProvider);
  }

  /**
   * Sits in the presenter's package because the presenter's constructor is package-private.
   */
  public static OrderDetailsPresenter newInstance(Context context, PersonService personService) {
    return new OrderDetailsPresenter(context, personService);
  }
}
