/*
 * Callbacks for a profile view: errors, master details from a MasterModel, a photo by URL, and
 * ending upload loading.
 */
package am.armboldmind.idealpartner.view.activities.homeActivity.fragments;

import am.armboldmind.idealpartner.model.personModels.MasterModel;

public interface IProfileFragment {
    void showNetworkError ();

    void showServerError ();

    void onError (String errorMsg);

    void showMasterDetails (MasterModel masterModel);

    void showUserPhoto (String photoUrl);

    void hideUploadPhotoLoading();

}
