package am.armboldmind.idealpartner.presenter.newOrdersActivity;

import am.armboldmind.idealpartner.shared.data.services.PersonService;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NewOrdersActivityPresenter. get asks both providers for fresh values and
 * constructs a new presenter each time through newInstance. create only stores the providers. Any
 * single-instance behaviour for the person scope comes from the component wrapping this factory,
 * not from the factory itself.
 */
public final class NewOrdersActivityPresenter_Factory implements Factory<NewOrdersActivityPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<PersonService> serviceProvider;

  public NewOrdersActivityPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<PersonService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NewOrdersActivityPresenter get() {
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static NewOrdersActivityPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<PersonService> serviceProvider) {
    return new NewOrdersActivityPresenter_Factory(contextProvider, serviceProvider);
  }

  public static NewOrdersActivityPresenter newInstance(Context context, PersonService service) {
    return new NewOrdersActivityPresenter(context, service);
  }
}
