/*
 * Sends a passport update through PersonService and reports the outcome to the passport screen.
 * onCreateView must run before changePassportInfo, because both the success and error callbacks
 * call the stored view, which is null until then. Each request's subscription joins one
 * CompositeDisposable, which stopSubscriptions disposes. After that, RxJava disposes any newly
 * added subscription at once, so this instance cannot send further requests.
 */
package am.armboldmind.idealpartner.presenter.passportInfoActivity;

import am.armboldmind.idealpartner.model.personModels.PassportModel;
import am.armboldmind.idealpartner.model.requestModels.ResponseModel;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.data.services.PersonService;
import am.armboldmind.idealpartner.shared.di.scopes.PersonScope;
import am.armboldmind.idealpartner.shared.networking.NetworkError;
import am.armboldmind.idealpartner.view.activities.passportInfoActivity.IPassportInfoActivity;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@PersonScope
public class PassportInfoActivityPresenter implements IPassportInfoActivityPresenter {

    private IPassportInfoActivity mView;

    private final Context mContext;
    private final PersonService mService;

    private final CompositeDisposable mDisposable;

    @Inject
    PassportInfoActivityPresenter(Context context, PersonService service) {
        this.mContext = context;
        this.mService = service;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void onCreateView(IPassportInfoActivity iPassportInfoActivity) {
        mView = iPassportInfoActivity;
    }

    @Override
    public void stopSubscriptions() {
        mDisposable.dispose();
    }

    @Override
    public void changePassportInfo(PassportModel passportModel) {

        Disposable disposable = mService.changePassportInfo(passportModel)
                .subscribe(
                        this::response,
                        this::error
                );

        mDisposable.add(disposable);

    }

    //region RESPONSE
    private void response(ResponseModel<String> response) {
        // A reply that arrives but reports failure still ends as an error, with the fixed default
        // message rather than any text from the server.
        if (response.getSuccess()) {
            mView.saveChange();
        } else {
            mView.onError(Constants.DEFAULT_ERROR_MESSAGE);
        }
    }
    //endregion

    //region ERROR
    private void error(Throwable throwable) {
        // Any throwable from the request stream is turned into a display message by NetworkError,
        // which receives the context.
        NetworkError networkError = new NetworkError(mContext, throwable);
        mView.onError(networkError.getAppErrorMessage());
    }
    //endregion
}
