/*
 * Puts a presenter into NewOrdersActivity's package-private mPresenter field. create and the
 * constructor only store the provider. injectMembers asks the provider for a presenter on every
 * call and passes it to injectMPresenter, which can also be called directly to set any given
 * presenter instance.
 */
package am.armboldmind.idealpartner.view.activities.newOrdersActivity;

import am.armboldmind.idealpartner.presenter.newOrdersActivity.NewOrdersActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewOrdersActivity_MembersInjector
    implements MembersInjector<NewOrdersActivity> {
  private final Provider<NewOrdersActivityPresenter> mPresenterProvider;

  public NewOrdersActivity_MembersInjector(
      Provider<NewOrdersActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewOrdersActivity> create(
      Provider<NewOrdersActivityPresenter> mPresenterProvider) {
    return new NewOrdersActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewOrdersActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NewOrdersActivity instance,
      NewOrdersActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
