/*
 * Declares the presenter contract for the events screen: attach a view, load events, and stop
 * pending subscriptions.
 */
package am.armboldmind.idealpartner.presenter.eventActivity;

import am.armboldmind.idealpartner.view.activities.eventsActivity.IEventsActivityView;

public interface IEventsActivityPresenter {
    void onCreateView(IEventsActivityView view);

    void stopSubscriptions();

    void getEvents();

}
