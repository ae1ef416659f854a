/*
 * Presenter contract for the profile screen: attach the view, load the master's details, stop
 * subscriptions.
 */
package am.armboldmind.idealpartner.presenter.homeActivity;

import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.IProfileFragment;

public interface IProfileFragmentPresenter {
    void onCreateView(IProfileFragment view);
    void stopSubscriptions();
    void getMasterDetails();
}
