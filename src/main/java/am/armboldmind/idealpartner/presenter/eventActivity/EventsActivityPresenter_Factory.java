/*
 * Dagger Factory that builds EventsActivityPresenter from a Context provider and a PersonService
 * provider. Each get() call pulls values from both providers and constructs a new presenter
 * through newInstance. The static create() and newInstance() methods are public entry points that
 * let code outside this package reach the presenter's package-private constructor.
 */
package am.armboldmind.idealpartner.presenter.eventActivity;

import am.armboldmind.idealpartner.shared.data.services.PersonService;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsActivityPresenter_Factory implements Factory<EventsActivityPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<PersonService> serviceProvider;

  public EventsActivityPresenter_Factory(
      Provider<Context> contextProvider, Provider<PersonService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public EventsActivityPresenter get() {
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static EventsActivityPresenter_Factory create(
      Provider<Context> contextProvider, Provider<PersonService> serviceProvider) {
    return new EventsActivityPresenter_Factory(contextProvider, serviceProvider);
  }

  public static EventsActivityPresenter newInstance(Context context, PersonService service) {
    return new EventsActivityPresenter(context, service);
  }
}
