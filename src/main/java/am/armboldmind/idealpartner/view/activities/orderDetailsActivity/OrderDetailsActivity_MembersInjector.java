/*
 * Implements Dagger's MembersInjector to set the presenter field of an existing order-details
 * activity from a Provider. An injection component calls injectMembers on the activity it is
 * given.
 */
package am.armboldmind.idealpartner.view.activities.orderDetailsActivity;

import am.armboldmind.idealpartner.presenter.orderDetailsActivity.OrderDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsActivity_MembersInjector implements MembersInjector<OrderDetailsActivity> {
  private final Provider<OrderDetailsPresenter> mPresenterProvider;

  public OrderDetailsActivity_MembersInjector(Provider<OrderDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<OrderDetailsActivity> create(
      Provider<OrderDetailsPresenter> mPresenterProvider) {
    return new OrderDetailsActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Calls the provider once per injection; whether that gives a new or a shared presenter depends
   * on the provider's binding.
   */
  @Override
  public void injectMembers(OrderDetailsActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why this class sits in the activity's
   * package, and does no null check.
   */
  public static void injectMPresenter(OrderDetailsActivity instance,
      OrderDetailsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
