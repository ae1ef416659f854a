/*
 * Loads the transaction list through PersonService and switches the transactions screen between
 * list, empty, server-error and network-error states. Every callback uses the view passed to
 * onCreateView, so it must be set before getTransactions. Subscriptions collect in one
 * CompositeDisposable that stopSubscriptions disposes, after which further loads are cancelled as
 * soon as they are added.
 */
package am.armboldmind.idealpartner.presenter.transactionsActivity;

import am.armboldmind.idealpartner.model.requestModels.ResponseModel;
import am.armboldmind.idealpartner.model.transactionsModels.TransactionsListModel;
import am.armboldmind.idealpartner.shared.data.services.PersonService;
import am.armboldmind.idealpartner.shared.di.scopes.PersonScope;
import am.armboldmind.idealpartner.shared.networking.NetworkError;
import am.armboldmind.idealpartner.view.activities.transactionsActivity.ITransactionsActivityView;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

@PersonScope
public class TransactionsActivityPresenter implements ITransactionsActivityPresenter {

    private ITransactionsActivityView mView;

    private final Context mContext;
    private final PersonService mService;

    private final CompositeDisposable mDisposable;

    @Inject
    TransactionsActivityPresenter(Context context, PersonService service) {
        this.mContext = context;
        this.mService = service;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void onCreateView(ITransactionsActivityView iTransactionsActivityView) {
        mView = iTransactionsActivityView;
    }

    @Override
    public void stopSubscriptions() {
        mDisposable.dispose();
    }

    @Override
    public void getTransactions() {
        Disposable disposable = mService.getTransactions()
                .subscribe(
                        this::response,
                        this::error
                );

        mDisposable.add(disposable);
    }

    //region RESPONSE
    private void response(ResponseModel<List<TransactionsListModel>> response) {
        // Both a false success flag and a missing data list fall to the server-error state; only a
        // successful reply with a list reaches the size check.
        if (response.getSuccess() && response.getData() != null) {
            // For example, a successful reply with an empty list shows the empty state, while one
            // with three items shows those three.
            if (response.getData().size() > 0) {
                mView.showTransactionsList(response.getData());
            } else {
                mView.showEmptyState();
            }
        } else {
            mView.showServerError();
        }
    }
    //endregion

    //region ERROR
    private void error(Throwable throwable) {

        NetworkError networkError = new NetworkError(mContext, throwable);

        // Server errors are checked first, so an error that NetworkError flags as both server and
        // network shows the server state.
        if (networkError.isServerError()) {
            mView.showServerError();
        } else if (networkError.isNetworkError()) {
            mView.showNetworkError();
        } else {
            // Anything else, whether an HTTP error or not, also ends in the server-error state.
            if (networkError.getError() instanceof HttpException) {
                mView.showServerError();
            } else {
                mView.showServerError();
            }
        }
    }
    //endregion
}
