/*
 * Wraps a failed call and classifies it for the UI as network or server trouble, with a
 * user-facing message. Every public check runs isAuthFailure first. On an HTTP 401 that clears
 * stored preferences and opens the login screen as a fresh task, and each such call repeats this.
 * The message comes from the error body's JSON, then an Error-Message header, then a generic text.
 */
package am.armboldmind.idealpartner.shared.networking;

import am.armboldmind.idealpartner.shared.helpers.SharedPreferencesHelper;
import am.armboldmind.idealpartner.view.activities.loginActivity.LoginActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava2.HttpException;

@SuppressWarnings({
        "WeakerAccess",
        "unused"
})
public class NetworkError extends Throwable {

    // The wrapped failure, also passed to super so it becomes the cause.
    private Throwable mError;
    private Context mContext;

    public NetworkError(Context context, Throwable e) {
        super(e);
        mContext = context;
        mError = e;
    }

    public boolean isServerError() {
        // True for a 401 or a socket timeout.
        return isAuthFailure() || mError instanceof SocketTimeoutException;
    }

    public boolean isNetworkError() {
        // True for a 401 or any IOException, which includes socket timeouts.
        return isAuthFailure() || mError instanceof IOException;
    }

    private Boolean isAuthFailure() {
        if (mError instanceof HttpException) {
            // Only status 401 counts; other HTTP codes return false without side effects.
            if (((HttpException) mError).code() == 401) {

                SharedPreferencesHelper mSharedPreferencesHelper = new SharedPreferencesHelper(mContext);
                mSharedPreferencesHelper.deleteSharedPreferences();

                Intent intent = new Intent(mContext, LoginActivity.class);
                // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
                // drops the screens already in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);

                return true;
            }
        }

        return false;
    }

    public Throwable getError() {
        return mError;
    }


    private boolean isResponseNull() {
        boolean isResponseNull = false;

        if (mError instanceof HttpException) {
            isResponseNull = ((HttpException) mError).response() == null;
        }

        return isResponseNull;
    }

    public String getAppErrorMessage() {
        if (!isAuthFailure()) {
            // Timeout is tested before IOException because it is a subclass and would otherwise
            // get the no-connection text.
            if (mError instanceof SocketTimeoutException) {
                return "Something went wrong! Please try again later.";
            } else if (mError instanceof IOException) {
                return "No Internet Connection! Sure wi-fi or cellular data is turned on, then try again.";
            } else if (!(mError instanceof HttpException)) {
                return "Something went wrong! Please try again later.";
            } else if (!isResponseNull()) {
                retrofit2.Response<?> response = ((HttpException) mError).response();
                String jsonString = getJsonStringFromResponse(response);
                if (!TextUtils.isEmpty(jsonString)) {
                    return jsonString;
                } else {
                    // Reached when the body yields no description, for example when it is empty or
                    // not the expected JSON.
                    Map<String, List<String>> headers = response.headers().toMultimap();
                    if (headers.containsKey("Error-Message")) {
                        List<String> messages = headers.get("Error-Message");
                        return messages.get(0);
                    }
                }
            }
        }
        return "Something went wrong! Please try again later.";
    }


    private String getJsonStringFromResponse(final retrofit2.Response<?> response) {
        String jsonString;
        try {
            // Any failure, such as a missing body or unparsable JSON, makes this return null so
            // the caller falls back.
            jsonString = response.errorBody().string();
            return new Gson().fromJson(jsonString, am.armboldmind.idealpartner.shared.networking.Response.class).getErrorDescription();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NetworkError that = (NetworkError) o;

        // Equality and hashCode use only the wrapped error; the context is ignored.
        if (mError != null ? !mError.equals(that.mError) : that.mError != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return mError != null ? mError.hashCode() : 0;
    }
}
