/*
 * Builds TransactionsActivityPresenter from providers for Context and PersonService; it sits in
 * the presenter's package to reach its package-private constructor.
 */
package am.armboldmind.idealpartner.presenter.transactionsActivity;

import am.armboldmind.idealpartner.shared.data.services.PersonService;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionsActivityPresenter_Factory
    implements Factory<TransactionsActivityPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<PersonService> serviceProvider;

  public TransactionsActivityPresenter_Factory(Provider<Context> contextProvider,
      Provider<PersonService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TransactionsActivityPresenter get() {
    // Reads both providers on every call, so each call yields a separate presenter instance.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  /**
   * Stores the providers without reading them; values are fetched only when get runs.
   */
  public static TransactionsActivityPresenter_Factory create(
      Provider<Context> contextProvider, Provider<PersonService> serviceProvider) {
    return new TransactionsActivityPresenter_Factory(contextProvider, serviceProvider);
  }

  /**
   * Constructs a presenter directly from dependencies the caller already holds.
   */
  public static TransactionsActivityPresenter newInstance(Context context,
      PersonService service) {
    return new TransactionsActivityPresenter(context, service);
  }
}
