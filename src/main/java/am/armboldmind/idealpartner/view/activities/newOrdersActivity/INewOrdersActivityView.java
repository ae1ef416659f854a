/*
 * Outcomes of loading the new orders, one callback for each: a list to show, an empty result, a
 * server failure or a network failure.
 */
package am.armboldmind.idealpartner.view.activities.newOrdersActivity;

import am.armboldmind.idealpartner.model.historyOngoingModels.HistoryOngoingModel;

import java.util.List;

public interface INewOrdersActivityView {

    void showNewOrders(List<HistoryOngoingModel> historyOngoings);
    void showEmptyState();
    void showServerError();
    void showNetworkError();

}
