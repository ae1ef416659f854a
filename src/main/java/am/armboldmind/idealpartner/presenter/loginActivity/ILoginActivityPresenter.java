/*
 * Login presenter contract: attach a view, request a phone verification code, log in with phone
 * and code, and cancel pending requests.
 */
package am.armboldmind.idealpartner.presenter.loginActivity;

import am.armboldmind.idealpartner.view.activities.loginActivity.ILoginActivityView;

public interface ILoginActivityPresenter {

    void onCreateView(ILoginActivityView view);

    void stopSubscriptions();

    void verificationCode(String phone);

    void login(String phone, String code);

}
