package am.armboldmind.idealpartner.presenter.myOrdersActivity;

import am.armboldmind.idealpartner.shared.data.services.PersonService;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MyOrdersActivityPresenter. get takes a fresh context and PersonService from
 * the providers and constructs a new presenter on every call. create and newInstance let the
 * component build the factory or the presenter directly. Holding one instance per person scope is
 * not done here but by whatever wraps the factory.
 */
public final class MyOrdersActivityPresenter_Factory implements Factory<MyOrdersActivityPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<PersonService> serviceProvider;

  public MyOrdersActivityPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<PersonService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MyOrdersActivityPresenter get() {
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static MyOrdersActivityPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<PersonService> serviceProvider) {
    return new MyOrdersActivityPresenter_Factory(contextProvider, serviceProvider);
  }

  public static MyOrdersActivityPresenter newInstance(Context context, PersonService service) {
    return new MyOrdersActivityPresenter(context, service);
  }
}
