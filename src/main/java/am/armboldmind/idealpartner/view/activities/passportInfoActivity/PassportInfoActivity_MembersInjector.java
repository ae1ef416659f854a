/*
 * Implements Dagger's MembersInjector so an injection component can put a
 * PassportInfoActivityPresenter, taken from a Provider, into a passport-info activity that already
 * exists. This is what the inject call in that activity's onCreate relies on.
 */
package am.armboldmind.idealpartner.view.activities.passportInfoActivity;

import am.armboldmind.idealpartner.presenter.passportInfoActivity.PassportInfoActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassportInfoActivity_MembersInjector implements MembersInjector<PassportInfoActivity> {
  private final Provider<PassportInfoActivityPresenter> mPresenterProvider;

  public PassportInfoActivity_MembersInjector(
      Provider<PassportInfoActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * A static factory that gives the same result as calling the constructor.
   */
  public static MembersInjector<PassportInfoActivity> create(
      Provider<PassportInfoActivityPresenter> mPresenterProvider) {
    return new PassportInfoActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Each call asks the provider for a presenter, so the binding decides whether a new or shared
   * one is used.
   */
  @Override
  public void injectMembers(PassportInfoActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Sets the package-visible field directly, without a null check, so this class must stay in the
   * activity's package.
   */
  public static void injectMPresenter(PassportInfoActivity instance,
      PassportInfoActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
