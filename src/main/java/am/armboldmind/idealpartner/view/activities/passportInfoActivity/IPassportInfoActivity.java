/*
 * Callbacks a passport form uses to report a failed or finished save.
 */
package am.armboldmind.idealpartner.view.activities.passportInfoActivity;

public interface IPassportInfoActivity {
    void onError(String error);

    void saveChange();
}
