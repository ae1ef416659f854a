/*
 * Dagger factory that builds an OrderHistoryActivityPresenter from a Context provider and a
 * PersonService provider. Each get call draws one value from each provider and passes them to
 * newInstance. create just stores the providers, while newInstance builds a presenter from ready
 * values.
 */
package am.armboldmind.idealpartner.presenter.orderHistoryActivity;

import am.armboldmind.idealpartner.shared.data.services.PersonService;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryActivityPresenter_Factory implements Factory<OrderHistoryActivityPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<PersonService> serviceProvider;

  public OrderHistoryActivityPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<PersonService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OrderHistoryActivityPresenter get() {
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static OrderHistoryActivityPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<PersonService> serviceProvider) {
    return new OrderHistoryActivityPresenter_Factory(contextProvider, serviceProvider);
  }

  /**
   * Kept in the presenter's package because the presenter's constructor is package-private.
   */
  public static OrderHistoryActivityPresenter newInstance(Context context, PersonService service) {
    return new OrderHistoryActivityPresenter(context, service);
  }
}
