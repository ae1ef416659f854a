// Stand-in for Google Play services' com.google.android.gms.tasks.OnSuccessListener: the served
// Firebase clients need Google Play services, which no machine here has, so the app's token
// callback (HomeFragmentPresenter.sendDevice) is fed by the stand-in FirebaseInstanceId instead.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
