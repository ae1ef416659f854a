/*
 * New-orders presenter contract: attach a view, fetch the new orders list, and cancel pending
 * requests.
 */
package am.armboldmind.idealpartner.presenter.newOrdersActivity;

import am.armboldmind.idealpartner.view.activities.newOrdersActivity.INewOrdersActivityView;

public interface INewOrdersActivityPresenter {

    void onCreateView(INewOrdersActivityView view);

    void stopSubscriptions();

    void getNewOrdersList();

}
