/*
 * Outcomes of loading the ongoing orders, one callback for each: a list to show, an empty result,
 * a server failure or a network failure.
 */
package am.armboldmind.idealpartner.view.activities.myOrdersActivity;

import am.armboldmind.idealpartner.model.historyOngoingModels.HistoryOngoingModel;

import java.util.List;

public interface IMyOrdersActivityView {

    void showOngoing(List<HistoryOngoingModel> ongoingList);
    void showEmptyState();
    void showServerError();
    void showNetworkError();
}
