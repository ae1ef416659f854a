/*
 * Fetches badge counts for new orders, the user's own orders and new events, and registers this
 * device's push token with the backend, reporting results to an attached IHomeFragment. Each
 * public request subscribes to a PersonService call and keeps that subscription in one shared
 * CompositeDisposable, which stopSubscriptions disposes all at once. A reply with a false success
 * flag or null data shows a fixed error message, while a thrown error is turned into a message by
 * NetworkError. onCreateView must run before any request, since every callback writes to mView.
 */
package am.armboldmind.idealpartner.presenter.homeActivity;

import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.model.personModels.BadgeCountModel;
import am.armboldmind.idealpartner.model.personModels.DeviceModel;
import am.armboldmind.idealpartner.model.requestModels.ResponseModel;
import am.armboldmind.idealpartner.shared.data.services.PersonService;
import am.armboldmind.idealpartner.shared.di.scopes.PersonScope;
import am.armboldmind.idealpartner.shared.networking.NetworkError;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.IHomeFragment;

import android.content.Context;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@PersonScope
public class HomeFragmentPresenter implements IHomeFragmentPresenter {
    /**
     * Null until onCreateView sets it; stopSubscriptions does not clear it.
     */
    private IHomeFragment mView;
    private final Context mContext;
    private final PersonService mService;
    /**
     * Shared by every request; once disposed, RxJava disposes any disposable added later at once,
     * so requests made after stopSubscriptions never reach the view.
     */
    private final CompositeDisposable mDisposable;


    @Inject
    HomeFragmentPresenter(Context context,
                          PersonService service) {
        this.mContext = context;
        this.mService = service;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void onCreateView(IHomeFragment view) {
        this.mView = view;
    }

    @Override
    public void stopSubscriptions() {
        mDisposable.dispose();
    }

    @Override
    public void sendDevice() {
        // The token arrives asynchronously, so the backend call starts only inside this success
        // listener; if fetching the token fails, nothing is sent and the view is not told.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            String newToken = instanceIdResult.getToken();
            DeviceModel deviceModel = new DeviceModel();
            deviceModel.setToken(newToken);
            deviceModel.setLanguage(IdealPartner.getInstance().getLang());
            // Joins maker and model with one space, for example "Acme" and "X1" give "Acme X1".
            deviceModel.setDeviceInfo(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
            deviceModel.setOsVersion(String.valueOf(android.os.Build.VERSION.SDK_INT));
            // The app version is a fixed string here, not read from the package.
            deviceModel.setAppVersion("2.4.6");
            deviceModel.setType("android");
            // The ANDROID_ID is read through the application context.
            deviceModel.setDeviceId(Settings.Secure.getString(mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID));

            // A successful reply updates nothing on screen; only errors reach the view through
            // error.
            Disposable disposable = mService.sendDevice(deviceModel)
                    .subscribe(model->{
                    }, this::error);
            // Added only when the token arrives, which may be after stopSubscriptions; the
            // disposable is then disposed immediately.
            mDisposable.add(disposable);
        });
    }

    @Override
    public void getNewOrdersCount() {
        Disposable disposable = mService.getNewOrdersCount()
                .subscribe(model -> responseOrdersCount(model), this::error);
        mDisposable.add(disposable);
    }

    private void responseOrdersCount(ResponseModel<BadgeCountModel> responseModel) {
        // Both the success flag and non-null data are required before the count is passed on; the
        // two other count handlers follow the same rule.
        if(responseModel.getSuccess() && responseModel.getData() != null) {
            this.mView.newOrdersCount(responseModel.getData().getCount());
        } else {
            this.mView.onError("Something went wrong! Please try again later.");
        }
    }

    @Override
    public void getMyOrdersCount() {
        Disposable disposable = mService.getMyOrdersCount()
                .subscribe(model -> responseMyOrdersCount(model), this::error);
        mDisposable.add(disposable);
    }

    private void responseMyOrdersCount(ResponseModel<BadgeCountModel> responseModel) {
        if(responseModel.getSuccess() && responseModel.getData() != null) {
            this.mView.myOrdersCount(responseModel.getData().getCount());
        } else {
            this.mView.onError("Something went wrong! Please try again later.");
        }
    }
    @Override
    public void getNewEventsCount() {
        Disposable disposable = mService.getNewEventsCount()
                .subscribe(model -> responseEventCount(model), this::error);
        mDisposable.add(disposable);
    }

    private void responseEventCount(ResponseModel<BadgeCountModel> responseModel) {
        if(responseModel.getSuccess() && responseModel.getData() != null) {
            this.mView.newEventsCount(responseModel.getData().getCount());
        } else {
            this.mView.onError("Something went wrong! Please try again later.");
        }
    }

    /**
     * Every thrown error, whatever its kind, becomes a single onError message from NetworkError.
     */
    private void error(Throwable throwable) {
        NetworkError e = new NetworkError(mContext, throwable);
        mView.onError(e.getAppErrorMessage());
    }
}
