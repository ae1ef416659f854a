/*
 * Contract for the order history screen: attach the view, request the history, and stop pending
 * requests when done.
 */
package am.armboldmind.idealpartner.presenter.orderHistoryActivity;

import am.armboldmind.idealpartner.view.activities.orderHistoryActivity.IOrderHistoryActivityView;

public interface IOrderHistoryActivityPresenter {

    void getHistory();

    void onCreateView(IOrderHistoryActivityView view);

    void stopSubscriptions();

}
