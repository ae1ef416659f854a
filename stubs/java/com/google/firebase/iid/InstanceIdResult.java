// Stand-in for com.google.firebase.iid.InstanceIdResult: the served Firebase clients need Google
// Play services and Google's servers, which no machine here has. Only getToken is called
// (HomeFragmentPresenter.sendDevice).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
