// Stand-in for Google Play services' com.google.android.gms.tasks.Task: the served Firebase
// clients need Google Play services, which no machine here has. This task is already complete
// with its result; only addOnSuccessListener is called (HomeFragmentPresenter.sendDevice).
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult mResult;

    public Task(TResult result) {
        this.mResult = result;
    }

    /**
     * Hands the result to the listener on the main thread: at once when called there, otherwise
     * posted to the main looper.
     */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onSuccess(mResult);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(mResult));
        }
        return this;
    }
}
