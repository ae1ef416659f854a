/*
 * Fills PaymentsFragment's presenter field from a provider: create wraps the provider, and each
 * injectMembers call takes one instance from it and stores it through injectMPresenter. The static
 * setter writes the package-private field directly, which is why this class lives in the
 * fragment's package.
 */
package am.armboldmind.idealpartner.view.activities.homeActivity.fragments;

import am.armboldmind.idealpartner.presenter.homeActivity.PaymentsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentsFragment_MembersInjector implements MembersInjector<PaymentsFragment> {
  private final Provider<PaymentsFragmentPresenter> mPresenterProvider;

  public PaymentsFragment_MembersInjector(Provider<PaymentsFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentsFragment> create(
      Provider<PaymentsFragmentPresenter> mPresenterProvider) {
    return new PaymentsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PaymentsFragment instance,
      PaymentsFragmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
