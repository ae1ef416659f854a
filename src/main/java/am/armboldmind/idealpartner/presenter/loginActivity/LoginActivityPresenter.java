/*
 * Drives phone-based login in two steps. verificationCode posts the phone number to the
 * authorization service, then login sends the phone and the received code. On success, login saves
 * the returned access token in shared preferences before handing it to the view. Every request's
 * subscription joins one CompositeDisposable, so stopSubscriptions cancels them together. Results
 * and failures reach the user only through the attached view.
 */
package am.armboldmind.idealpartner.presenter.loginActivity;

import am.armboldmind.idealpartner.model.authorizationModels.PhoneNumberModel;
import am.armboldmind.idealpartner.model.authorizationModels.TokenModel;
import am.armboldmind.idealpartner.model.authorizationModels.VerificationCodeModel;
import am.armboldmind.idealpartner.model.requestModels.ResponseModel;
import am.armboldmind.idealpartner.shared.data.services.AuthorizationService;
import am.armboldmind.idealpartner.shared.di.scopes.AuthorizationScope;
import am.armboldmind.idealpartner.shared.helpers.SharedPreferencesHelper;
import am.armboldmind.idealpartner.shared.networking.NetworkError;
import am.armboldmind.idealpartner.view.activities.loginActivity.ILoginActivityView;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@AuthorizationScope
public class LoginActivityPresenter implements ILoginActivityPresenter {

    private final Context mContext;

    private final AuthorizationService mService;
    private final SharedPreferencesHelper mShared;
    /**
     * Set only by onCreateView and used without a null check by every callback, so onCreateView
     * must run before any response or error arrives.
     */
    private ILoginActivityView mView;
    private final CompositeDisposable mDisposable;

    @Inject
    LoginActivityPresenter(Context context, AuthorizationService service, SharedPreferencesHelper shared) {
        mContext = context;
        mService = service;
        mShared = shared;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onCreateView(ILoginActivityView view) {
        mView = view;
    }

    @Override
    public void stopSubscriptions() {
        // A disposed CompositeDisposable stays disposed, so a request made after this is cancelled
        // as soon as its subscription is added.
        mDisposable.dispose();
    }

    @Override
    public void verificationCode(String phone) {
        PhoneNumberModel model = new PhoneNumberModel();
        model.setPhone(phone);
        Disposable disposable = mService.getVerificationCode(model)
                .subscribe(this::verificationCodeResponse, this::error);
        mDisposable.add(disposable);
    }

    private void verificationCodeResponse(ResponseModel<VerificationCodeModel> verificationCodeModelResponseModel) {
        // On failure the reason comes from the response's message value and is passed to the view
        // as text.
        if (verificationCodeModelResponseModel.getSuccess()) {
            mView.verificationCodeSuccessSent();
        } else {
            mView.onError(verificationCodeModelResponseModel.getMessage().getValue());
        }
    }


    @Override
    public void login(String phone, String code) {
        Disposable disposable = mService.login(phone, code)
                .subscribe(this::loginResponse, this::error);
        mDisposable.add(disposable);
    }

    private void loginResponse(ResponseModel<TokenModel> tokenResponseModel) {
        // A success flag with null data is treated as a failure and takes the message branch.
        if (tokenResponseModel.getSuccess() && tokenResponseModel.getData() != null) {
            // The token is stored under the key "token" before the view is told, so it is already
            // saved when the view reacts.
            mShared.setStringSharedPreferences("token", tokenResponseModel.getData().getAccess_token());
            mView.loginResponse(tokenResponseModel.getData().getAccess_token());
        } else {
            mView.onError(tokenResponseModel.getMessage().getValue());
        }
    }

    private void error(Throwable throwable) {
        // Turns transport or HTTP failures into an app-level message; the context is handed to
        // NetworkError with the throwable.
        NetworkError e = new NetworkError(mContext, throwable);
        mView.onError(e.getAppErrorMessage());
    }

}
