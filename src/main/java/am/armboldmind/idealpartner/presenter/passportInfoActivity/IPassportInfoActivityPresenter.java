/*
 * Contract for the passport screen presenter: attach the view, send a passport change, and dispose
 * pending requests.
 */
package am.armboldmind.idealpartner.presenter.passportInfoActivity;

import am.armboldmind.idealpartner.model.personModels.PassportModel;
import am.armboldmind.idealpartner.view.activities.passportInfoActivity.IPassportInfoActivity;

public interface IPassportInfoActivityPresenter {
    void onCreateView(IPassportInfoActivity iPassportInfoActivity);

    void stopSubscriptions();

    void changePassportInfo(PassportModel passportModel);
}
