/*
 * Loads the order history through PersonService and tells the attached view which of four states
 * to show: the list, an empty state, a server error or a network error. The request's Disposable
 * is kept in a CompositeDisposable, so stopSubscriptions can cancel it. onCreateView must come
 * first, since the handlers call mView directly.
 */
package am.armboldmind.idealpartner.presenter.orderHistoryActivity;

import am.armboldmind.idealpartner.model.historyOngoingModels.HistoryOngoingModel;
import am.armboldmind.idealpartner.model.requestModels.ResponseModel;
import am.armboldmind.idealpartner.shared.data.services.PersonService;
import am.armboldmind.idealpartner.shared.di.scopes.PersonScope;
import am.armboldmind.idealpartner.shared.networking.NetworkError;
import am.armboldmind.idealpartner.view.activities.orderHistoryActivity.IOrderHistoryActivityView;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

@PersonScope
public class OrderHistoryActivityPresenter implements IOrderHistoryActivityPresenter {

    private final PersonService mService;
    private final Context mContext;
    private final CompositeDisposable mDisposable;
    private IOrderHistoryActivityView mView;

    @Inject
    OrderHistoryActivityPresenter(Context context, PersonService service) {
        mContext = context;
        mService = service;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onCreateView(IOrderHistoryActivityView view) {
        mView = view;
    }

    @Override
    public void stopSubscriptions() {
        mDisposable.dispose();
    }

    @Override
    public void getHistory() {
        Disposable disposable = mService.getOrderHistory()
                .subscribe(this::response,
                        this::error);

        mDisposable.add(disposable);
    }

    private void response(ResponseModel<List<HistoryOngoingModel>> listResponseModel) {
        // A failure flag or null data both count as a server error; the server's own message is
        // not shown on this screen.
        if (listResponseModel.getSuccess() && listResponseModel.getData() != null) {
            // A successful but empty list goes to the empty state instead of the list.
            if (listResponseModel.getData().size() > 0) {
                mView.showHistory(listResponseModel.getData());
            } else {
                mView.showEmptyState();
            }
        } else {
            mView.showServerError();
        }
    }

    private void error(Throwable throwable) {
        NetworkError error = new NetworkError(mContext, throwable);
        // Only a network error gets its own view state; every other branch, the HttpException
        // check included, ends in showServerError.
        if (error.isServerError()) {
            mView.showServerError();
        } else if (error.isNetworkError()) {
            mView.showNetworkError();
        } else if (error.getError() instanceof HttpException) {
            mView.showServerError();
        } else {
            mView.showServerError();
        }
    }

}
