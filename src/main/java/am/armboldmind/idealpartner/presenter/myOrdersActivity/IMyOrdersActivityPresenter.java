/*
 * Orders-screen presenter contract: attach a view, fetch the orders list, and cancel pending
 * requests.
 */
package am.armboldmind.idealpartner.presenter.myOrdersActivity;

import am.armboldmind.idealpartner.view.activities.myOrdersActivity.IMyOrdersActivityView;

public interface IMyOrdersActivityPresenter {

    void onCreateView(IMyOrdersActivityView view);

    void stopSubscriptions();

    void getMyOrdersList();

}
