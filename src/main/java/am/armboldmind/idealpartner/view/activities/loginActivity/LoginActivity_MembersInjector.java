/*
 * Fills LoginActivity's presenter field: injectMembers asks the provider for a presenter and hands
 * it to the static injectMPresenter, which assigns it to the field.
 */
package am.armboldmind.idealpartner.view.activities.loginActivity;

import am.armboldmind.idealpartner.presenter.loginActivity.LoginActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into LoginActivity's field; the field must stay non-private because it is
 * assigned directly.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginActivityPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginActivityPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each injection calls get once. Whether the same presenter comes back each time depends on
    // how the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LoginActivity instance, LoginActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
