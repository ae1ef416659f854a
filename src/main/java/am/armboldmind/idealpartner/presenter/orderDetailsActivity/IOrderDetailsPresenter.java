/*
 * Contract between the order details screen and its presenter: the view is attached with
 * onCreateView, then each request method starts one server call whose result is reported back to
 * that view, and stopSubscriptions ends calls still pending.
 */
package am.armboldmind.idealpartner.presenter.orderDetailsActivity;

import am.armboldmind.idealpartner.model.RateModel;
import am.armboldmind.idealpartner.model.orderModels.StartOrderModel;
import am.armboldmind.idealpartner.view.activities.orderDetailsActivity.IOrderDetailsActivityView;

public interface IOrderDetailsPresenter {

    void stopSubscriptions();

    void onCreateView(IOrderDetailsActivityView view);

    void getOrderDetailsFromId(String id);

    void startOrder(String orderId, StartOrderModel startOrderModel);

    void finishOrder(RateModel rateModel, String orderId);

    void cancelAttachedMaster(RateModel rateModel, String orderId);

    void setWaiting(String orderId);

    void deleteWaiting(String orderId);

}
