/*
 * Callbacks an order-details screen exposes so the loaded order, the outcome of starting an order
 * or a waiting period, changes to waiting time, cancellation, completion and errors can be pushed
 * to it.
 */
package am.armboldmind.idealpartner.view.activities.orderDetailsActivity;

import am.armboldmind.idealpartner.model.historyOngoingModels.HistoryOngoingModel;

public interface IOrderDetailsActivityView {
    void showOrderDetailsFromId(HistoryOngoingModel model);

    void hideStartOrderButtonLoading();

    void startOrder(Boolean isBlocked);

    void hideStartWaitingButtonLoading();

    void onErrorStartWaiting(String error);

    void setWaiting(int millisecond);

    void deleteWaiting(int waitingAmount);

    void cancelAttachedMaster();

    void finishOrder();

    void onError(String message);
}
