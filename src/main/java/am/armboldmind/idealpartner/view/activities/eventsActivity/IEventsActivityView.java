/*
 * Four outcomes an events screen can display: a loaded list, an empty result, a server failure or
 * a network failure.
 */
package am.armboldmind.idealpartner.view.activities.eventsActivity;

import am.armboldmind.idealpartner.model.eventModels.EventModel;

import java.util.List;

public interface IEventsActivityView {
    void showEvents(List<EventModel> events);

    void showEmptyState();

    void showServerError();

    void showNetworkError();
}
