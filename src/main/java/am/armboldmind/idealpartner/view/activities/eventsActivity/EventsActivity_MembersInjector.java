/*
 * Sets an EventsActivity's mPresenter field from a Dagger Provider. injectMembers asks the
 * provider for one presenter on each call and assigns it directly to the package-private field.
 * Whether that presenter is new or shared depends on the provider's scope.
 */
package am.armboldmind.idealpartner.view.activities.eventsActivity;

import am.armboldmind.idealpartner.presenter.eventActivity.EventsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsActivity_MembersInjector implements MembersInjector<EventsActivity> {
    private final Provider<EventsActivityPresenter> mPresenterProvider;

    public EventsActivity_MembersInjector(Provider<EventsActivityPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<EventsActivity> create(Provider<EventsActivityPresenter> mPresenterProvider) {
        return new EventsActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(EventsActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(EventsActivity instance, EventsActivityPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
