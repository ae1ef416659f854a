/*
 * Loads the master's profile details and uploads a profile photo, reporting to an attached
 * IProfileFragment. Both requests subscribe to PersonService and keep their subscriptions in a
 * shared CompositeDisposable that stopSubscriptions disposes. Loading failures put the view into a
 * server or network error state. Upload failures show a message and hide the upload spinner.
 * onCreateView must come first, because every callback uses mView.
 */
package am.armboldmind.idealpartner.presenter.homeActivity;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.personModels.MasterModel;
import am.armboldmind.idealpartner.model.requestModels.ResponseModel;
import am.armboldmind.idealpartner.shared.data.services.PersonService;
import am.armboldmind.idealpartner.shared.di.scopes.PersonScope;
import am.armboldmind.idealpartner.shared.networking.NetworkError;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.IProfileFragment;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import retrofit2.HttpException;

@PersonScope
public class ProfileFragmentPresenter implements IProfileFragmentPresenter {
    /**
     * Null until onCreateView; stopSubscriptions leaves it set.
     */
    private IProfileFragment mView;
    private final Context mContext;
    private final PersonService mService;
    private final CompositeDisposable mDisposable;


    @Inject
    ProfileFragmentPresenter(Context context,
                             PersonService service) {
        this.mContext = context;
        this.mService = service;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void onCreateView(IProfileFragment view) {
            this.mView = view;
    }

    @Override
    public void stopSubscriptions() {
            mDisposable.dispose();
    }

    @Override
    public void getMasterDetails() {
            Disposable disposable = mService.getMasterDetails()
                    .subscribe(model -> response(model), this::error);
            mDisposable.add(disposable);
    }

    private void response(ResponseModel<MasterModel> responseModel) {
        // Needs both the success flag and non-null data; anything else is treated as a server
        // error.
        if(responseModel.getSuccess() && responseModel.getData() != null) {
            mView.showMasterDetails(responseModel.getData());
        } else{
            mView.showServerError();
        }
    }

    /**
     * Only a network failure shows the network state; every other error, HTTP or not, shows the
     * server error state.
     */
    private void error(Throwable throwable) {
        NetworkError e = new NetworkError(mContext, throwable);
        if (e.isServerError()) {
            mView.showServerError();
        } else if (e.isNetworkError()) {
            mView.showNetworkError();
        } else if (e.getError() instanceof HttpException){
            mView.showServerError();
        } else {
            mView.showServerError();
        }
    }

    /**
     * Public but not declared in IProfileFragmentPresenter, so callers need the concrete type. The
     * error path hides the spinner too, so it is reset on every outcome.
     */
    public void uploadImage(final MultipartBody.Part parts) {
        Disposable disposable = mService.uploadImage(parts)
                .subscribe(model -> responseUpload(model), e -> {
                    errorToast(e);
                    mView.hideUploadPhotoLoading();
                });
        mDisposable.add(disposable);
    }

    private void responseUpload(ResponseModel<String> responseModel)
    {
        // Only the success flag is checked, so getData is passed to showUserPhoto even if it is
        // null.
        if(responseModel.getSuccess()) {
            mView.showUserPhoto(responseModel.getData());
            mView.hideUploadPhotoLoading();
        } else {
            mView.hideUploadPhotoLoading();
            mView.onError(mContext.getResources().getString(R.string.server_error_text));
        }
    }

    /**
     * Turns any error into a single message instead of a screen state, unlike error.
     */
    private void errorToast(Throwable throwable) {
        NetworkError e = new NetworkError(mContext, throwable);
        mView.onError(e.getAppErrorMessage());
    }
}
