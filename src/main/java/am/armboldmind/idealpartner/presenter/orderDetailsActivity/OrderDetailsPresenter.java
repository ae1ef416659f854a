/*
 * Drives the order details screen by turning each view request into a PersonService call and
 * routing the reply back to the attached view. Every call's Disposable goes into one shared
 * CompositeDisposable, so stopSubscriptions cancels them all at once. Replies arrive wrapped in
 * ResponseModel: on success the data is passed on, otherwise the server's message is shown. Order
 * calls share error and clear the start button spinner, while waiting calls share errorWaiting and
 * clear the waiting button spinner. onCreateView must run before any request, because every
 * handler writes to mView.
 */
package am.armboldmind.idealpartner.presenter.orderDetailsActivity;

import am.armboldmind.idealpartner.model.RateModel;
import am.armboldmind.idealpartner.model.historyOngoingModels.HistoryOngoingModel;
import am.armboldmind.idealpartner.model.orderModels.AttachToMasterResponseModel;
import am.armboldmind.idealpartner.model.orderModels.StartOrderModel;
import am.armboldmind.idealpartner.model.requestModels.ResponseModel;
import am.armboldmind.idealpartner.shared.data.services.PersonService;
import am.armboldmind.idealpartner.shared.di.scopes.PersonScope;
import am.armboldmind.idealpartner.shared.networking.NetworkError;
import am.armboldmind.idealpartner.view.activities.orderDetailsActivity.IOrderDetailsActivityView;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@PersonScope
public class OrderDetailsPresenter implements IOrderDetailsPresenter {

    private final Context mContext;
    /**
     * Once disposed, a CompositeDisposable disposes anything added later straight away, so after
     * stopSubscriptions this presenter can no longer complete requests.
     */
    private final CompositeDisposable mDisposable;
    private final PersonService mPersonService;
    /**
     * Null until onCreateView is called; the handlers use it without a null check.
     */
    private IOrderDetailsActivityView mView;

    @Inject
    OrderDetailsPresenter(Context context, PersonService personService) {
        mContext = context;
        mPersonService = personService;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void stopSubscriptions() {
        mDisposable.dispose();
    }

    public void onCreateView(IOrderDetailsActivityView view) {
        mView = view;
    }

    @Override
    public void getOrderDetailsFromId(String id) {
        // No scheduler is set here, so the callbacks run on whichever thread the PersonService
        // stream delivers on.
        Disposable disposable = mPersonService.getOrderDetailsFromId(id)
                .subscribe(this::showOrderDetailsFromId,
                        this::error);

        mDisposable.add(disposable);
    }

    private void showOrderDetailsFromId(ResponseModel<HistoryOngoingModel> responseModel) {
        // A reply marked successful but carrying null data is handled as a failure and shows the
        // server message.
        if (responseModel.getSuccess() && responseModel.getData() != null)
            mView.showOrderDetailsFromId(responseModel.getData());
        else
            mView.onError(responseModel.getMessage().getValue());
    }

    @Override
    public void startOrder(String orderId, StartOrderModel startOrderModel) {
        Disposable disposable = mPersonService.startOrder(orderId, startOrderModel)
                .subscribe(this::startOrder,
                        this::error);

        mDisposable.add(disposable);
    }

    private void startOrder(ResponseModel<AttachToMasterResponseModel> responseModel) {
        if (responseModel.getSuccess()) {
            // Only the blocked-by-balance flag from the reply reaches the view.
            mView.startOrder(responseModel.getData().getBlockedByBalance());
        } else {
            mView.onError(responseModel.getMessage().getValue());
        }
        // Placed after the branch so the start button leaves its loading state on both success and
        // failure.
        mView.hideStartOrderButtonLoading();
    }

    @Override
    public void finishOrder(RateModel rateModel, String orderId) {
        Disposable disposable = mPersonService.finishOrder(rateModel, orderId)
                .subscribe(this::finishOrder,
                        this::error);

        mDisposable.add(disposable);
    }

    private void finishOrder(ResponseModel<String> stringResponseModel) {
        if (stringResponseModel.getSuccess())
            mView.finishOrder();
        else
            mView.onError(stringResponseModel.getMessage().getValue());

        // Finishing an order reuses the start button's loading indicator, so it is cleared here
        // too.
        mView.hideStartOrderButtonLoading();
    }

    /**
     * Shared failure path for the details, start, finish and cancel calls; NetworkError turns the
     * throwable into a message for the user.
     */
    private void error(Throwable throwable) {
        NetworkError error = new NetworkError(mContext, throwable);
        mView.onError(error.getAppErrorMessage());
        mView.hideStartOrderButtonLoading();
    }


    @Override
    public void cancelAttachedMaster(RateModel rateModel, String orderId) {
        Disposable disposable = mPersonService.cancelAttachedMaster(rateModel, orderId)
                .subscribe(this::cancelAttachedMaster,
                        this::error);

        mDisposable.add(disposable);
    }

    private void cancelAttachedMaster(ResponseModel<String> stringResponseModel) {
        if (stringResponseModel.getSuccess())
            mView.cancelAttachedMaster();
        else
            mView.onError(stringResponseModel.getMessage().getValue());

        // Cancelling also clears the start button's loading indicator, on both outcomes.
        mView.hideStartOrderButtonLoading();
    }

    @Override
    public void setWaiting(String orderId) {
        Disposable disposable = mPersonService.setWaiting(orderId)
                .subscribe(this::responseSetWaiting,
                        this::errorWaiting);

        mDisposable.add(disposable);
    }

    private void responseSetWaiting(ResponseModel<Long> responseModel) {
        if (responseModel.getSuccess() && responseModel.getData() != null) {
            // The server value is treated as seconds and multiplied in long, for example 90
            // becomes 90000 ms; the int cast keeps only the low 32 bits, so values above 2,147,483
            // seconds would wrap.
            int millis = (int) (responseModel.getData() * 1000L);
            mView.setWaiting(millis);
        } else {
            mView.onErrorStartWaiting(responseModel.getMessage().getValue());
        }
        mView.hideStartWaitingButtonLoading();
    }

    @Override
    public void deleteWaiting(String orderId) {
        Disposable disposable = mPersonService.deleteWaiting(orderId)
                .subscribe(this::responseDeleteWaiting,
                        this::errorWaiting);

        mDisposable.add(disposable);
    }

    private void responseDeleteWaiting(ResponseModel<Integer> responseModel) {
        if (responseModel.getSuccess()) {
            // The Integer data is passed to the view as it arrives, without a null check.
            mView.deleteWaiting(responseModel.getData());
        } else {
            mView.onErrorStartWaiting(responseModel.getMessage().getValue());
        }
        mView.hideStartWaitingButtonLoading();
    }

    /**
     * Failure path for the waiting calls only, so errors go to onErrorStartWaiting and the waiting
     * button, not the start button, leaves its loading state.
     */
    private void errorWaiting(Throwable throwable) {
        NetworkError error = new NetworkError(mContext, throwable);
        mView.onErrorStartWaiting(error.getAppErrorMessage());
        mView.hideStartWaitingButtonLoading();
    }

}
