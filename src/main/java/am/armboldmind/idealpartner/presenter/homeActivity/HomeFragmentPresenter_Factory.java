/*
 * Supplies HomeFragmentPresenter instances to Dagger. get() pulls a Context and a PersonService
 * from the held providers and hands them to the package-private constructor through newInstance.
 */
package am.armboldmind.idealpartner.presenter.homeActivity;

import am.armboldmind.idealpartner.shared.data.services.PersonService;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragmentPresenter_Factory implements Factory<HomeFragmentPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<PersonService> serviceProvider;

  public HomeFragmentPresenter_Factory(
      Provider<Context> contextProvider, Provider<PersonService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HomeFragmentPresenter get() {
    // Nothing is cached, so each call constructs a new presenter with freshly provided
    // dependencies.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static HomeFragmentPresenter_Factory create(
      Provider<Context> contextProvider, Provider<PersonService> serviceProvider) {
    return new HomeFragmentPresenter_Factory(contextProvider, serviceProvider);
  }

  public static HomeFragmentPresenter newInstance(Context context, PersonService service) {
    return new HomeFragmentPresenter(context, service);
  }
}
