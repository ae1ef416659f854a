/*
 * Fetches new orders from PersonService and routes the result to the attached view as a list, an
 * empty state, a server error or a network error. onCreateView must attach the view before the
 * request completes, because both callbacks use it without a null check. stopSubscriptions
 * disposes the shared CompositeDisposable holding the fetch, and a later fetch is then cancelled
 * on add.
 */
package am.armboldmind.idealpartner.presenter.newOrdersActivity;

import am.armboldmind.idealpartner.model.historyOngoingModels.HistoryOngoingModel;
import am.armboldmind.idealpartner.model.requestModels.ResponseModel;
import am.armboldmind.idealpartner.shared.data.services.PersonService;
import am.armboldmind.idealpartner.shared.di.scopes.PersonScope;
import am.armboldmind.idealpartner.shared.networking.NetworkError;
import am.armboldmind.idealpartner.view.activities.newOrdersActivity.INewOrdersActivityView;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

@PersonScope
public class NewOrdersActivityPresenter implements INewOrdersActivityPresenter {

    private final Context mContext;

    private final PersonService mPersonService;

    private INewOrdersActivityView mView;
    private final CompositeDisposable mDisposable;

    @Inject
    NewOrdersActivityPresenter(Context context, PersonService service) {
        mContext = context;
        mPersonService = service;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onCreateView(INewOrdersActivityView view) {
        mView = view;
    }

    @Override
    public void stopSubscriptions() {
        mDisposable.dispose();
    }

    @Override
    public void getNewOrdersList() {
        Disposable disposable = mPersonService.getNewOrdersList()
                .subscribe(this::response, this::error);
        mDisposable.add(disposable);
    }

    private void response(ResponseModel<List<HistoryOngoingModel>> listResponseModel) {
        // Success with one or more orders shows them; success with an empty list, size 0, shows
        // the empty state; a false flag or null data counts as a server error.
        if (listResponseModel.getSuccess() && listResponseModel.getData() != null) {
            if (listResponseModel.getData().size() > 0) {
                mView.showNewOrders(listResponseModel.getData());
            } else {
                mView.showEmptyState();
            }
        } else {
            mView.showServerError();
        }
    }

    private void error(Throwable throwable) {
        NetworkError e = new NetworkError(mContext, throwable);
        // Checked in order: a server error first, then a network error, which is the only case
        // that shows the network error view. An HttpException or any other failure shows the
        // server error too.
        if (e.isServerError()) {
            mView.showServerError();
        } else if (e.isNetworkError()) {
            mView.showNetworkError();
        } else if (e.getError() instanceof HttpException) {
            mView.showServerError();
        } else {
            mView.showServerError();
        }

    }
}
