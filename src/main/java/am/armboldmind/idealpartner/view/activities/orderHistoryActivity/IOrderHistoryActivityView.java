/*
 * Callbacks an order-history screen exposes: one delivers loaded orders, and three switch it to
 * empty, server-error or network-error states.
 */
package am.armboldmind.idealpartner.view.activities.orderHistoryActivity;

import am.armboldmind.idealpartner.model.historyOngoingModels.HistoryOngoingModel;

import java.util.List;

public interface IOrderHistoryActivityView {
    void showHistory(List<HistoryOngoingModel> data);

    void showEmptyState();

    void showServerError();

    void showNetworkError();
}
