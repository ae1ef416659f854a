/*
 * Implements Dagger's MembersInjector so an injection component can put an
 * OrderHistoryActivityPresenter, taken from a Provider, into an order-history activity that
 * already exists. This is what the inject call in the activity's onCreate relies on.
 */
package am.armboldmind.idealpartner.view.activities.orderHistoryActivity;

import am.armboldmind.idealpartner.presenter.orderHistoryActivity.OrderHistoryActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryActivity_MembersInjector implements MembersInjector<OrderHistoryActivity> {
  private final Provider<OrderHistoryActivityPresenter> mPresenterProvider;

  public OrderHistoryActivity_MembersInjector(
      Provider<OrderHistoryActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory that wraps the constructor.
   */
  public static MembersInjector<OrderHistoryActivity> create(
      Provider<OrderHistoryActivityPresenter> mPresenterProvider) {
    return new OrderHistoryActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Gets the presenter from the provider on every call, so the binding decides whether activities
   * share one.
   */
  @Override
  public void injectMembers(OrderHistoryActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the package-visible field directly, with no null check, so it must live in the
   * activity's package.
   */
  public static void injectMPresenter(OrderHistoryActivity instance,
      OrderHistoryActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
