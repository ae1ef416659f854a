/*
 * Presenter contract for the home screen: attach the view, send the device, load three badge
 * counts, stop subscriptions.
 */
package am.armboldmind.idealpartner.presenter.homeActivity;

import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.IHomeFragment;

public interface IHomeFragmentPresenter {
    void onCreateView(IHomeFragment view);
    void stopSubscriptions();
    void sendDevice();
    void getNewOrdersCount();
    void getNewEventsCount();
    void getMyOrdersCount();
}
