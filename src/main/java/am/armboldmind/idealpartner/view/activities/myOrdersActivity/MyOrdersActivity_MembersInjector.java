/*
 * Puts a presenter into MyOrdersActivity's package-private mPresenter field. create and the
 * constructor only store the provider. injectMembers asks the provider for a presenter on every
 * call and passes it to injectMPresenter, which can also be called directly with any presenter
 * instance.
 */
package am.armboldmind.idealpartner.view.activities.myOrdersActivity;

import am.armboldmind.idealpartner.presenter.myOrdersActivity.MyOrdersActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrdersActivity_MembersInjector
    implements MembersInjector<MyOrdersActivity> {
  private final Provider<MyOrdersActivityPresenter> mPresenterProvider;

  public MyOrdersActivity_MembersInjector(
      Provider<MyOrdersActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrdersActivity> create(
      Provider<MyOrdersActivityPresenter> mPresenterProvider) {
    return new MyOrdersActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrdersActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyOrdersActivity instance,
      MyOrdersActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
