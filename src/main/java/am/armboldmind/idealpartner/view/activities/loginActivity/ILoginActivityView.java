package am.armboldmind.idealpartner.view.activities.loginActivity;

/**
 * Callbacks the presenter uses to move the sign-in screen from the phone step to the code step and
 * on to Home, or to show an error message.
 */
public interface ILoginActivityView {
    void verificationCodeSuccessSent();

    void onError(String message);

    void loginResponse(String accessToken);
}
