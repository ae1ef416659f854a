package am.armboldmind.idealpartner.presenter.loginActivity;

import am.armboldmind.idealpartner.shared.data.services.AuthorizationService;
import am.armboldmind.idealpartner.shared.helpers.SharedPreferencesHelper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds LoginActivityPresenter from providers of its three constructor
 * arguments. get pulls a fresh value from each provider and calls the constructor through
 * newInstance, so each call yields a new presenter. Keeping one instance per authorization scope
 * is left to the component that wraps this factory. create only stores the providers and builds
 * nothing until get is called.
 */
public final class LoginActivityPresenter_Factory implements Factory<LoginActivityPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthorizationService> serviceProvider;

  private final Provider<SharedPreferencesHelper> sharedProvider;

  public LoginActivityPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<AuthorizationService> serviceProvider,
      Provider<SharedPreferencesHelper> sharedProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.sharedProvider = sharedProvider;
  }

  @Override
  public LoginActivityPresenter get() {
    return newInstance(contextProvider.get(), serviceProvider.get(), sharedProvider.get());
  }

  public static LoginActivityPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<AuthorizationService> serviceProvider,
      Provider<SharedPreferencesHelper> sharedProvider) {
    return new LoginActivityPresenter_Factory(contextProvider, serviceProvider, sharedProvider);
  }

  /**
   * Builds a presenter straight from ready arguments, bypassing the providers; get delegates here.
   */
  public static LoginActivityPresenter newInstance(Context context, AuthorizationService service,
      SharedPreferencesHelper shared) {
    return new LoginActivityPresenter(context, service, shared);
  }
}
