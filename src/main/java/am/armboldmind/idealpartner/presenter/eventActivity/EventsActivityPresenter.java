/*
 * Fetches the events list from PersonService and tells an IEventsActivityView which state to show:
 * events, an empty state, a server error or a network error. onCreateView must be called before
 * getEvents, because both result handlers call methods on the stored view. Each request's
 * Disposable is kept in one CompositeDisposable, which stopSubscriptions disposes.
 */
package am.armboldmind.idealpartner.presenter.eventActivity;

import am.armboldmind.idealpartner.model.eventModels.EventModel;
import am.armboldmind.idealpartner.model.requestModels.ResponseModel;
import am.armboldmind.idealpartner.shared.data.services.PersonService;
import am.armboldmind.idealpartner.shared.di.scopes.PersonScope;
import am.armboldmind.idealpartner.shared.networking.NetworkError;
import am.armboldmind.idealpartner.view.activities.eventsActivity.IEventsActivityView;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

@PersonScope
public class EventsActivityPresenter implements IEventsActivityPresenter {
    private final PersonService mService;
    private final CompositeDisposable mDisposable;
    private IEventsActivityView mView;
    private final Context mContext;

    @Inject
    EventsActivityPresenter(Context context,
                            PersonService service) {
        mContext = context;
        mService = service;
        mDisposable = new CompositeDisposable();

    }

    @Override
    public void onCreateView(IEventsActivityView view) {
        this.mView = view;
    }

    @Override
    public void stopSubscriptions() {
        // A disposed CompositeDisposable disposes anything added to it later, so a getEvents call
        // after this one drops its request at once.
        mDisposable.dispose();
    }

    @Override
    public void getEvents() {
        Disposable disposable = mService.getEventsList().subscribe(
                this::response,
                this::error
        );
        mDisposable.add(disposable);
    }

    private void response(ResponseModel<List<EventModel>> body) {
        // A successful response with null data counts as a server error. A successful response
        // with an empty list shows the empty state instead.
        if (body.getSuccess() && body.getData() != null) {
            if (body.getData().size() > 0) {
                mView.showEvents(body.getData());
            } else {
                mView.showEmptyState();
            }
        } else {
            mView.showServerError();
        }
    }

    private void error(Throwable throwable) {
        // NetworkError classifies the throwable. Only the network case gets its own view message;
        // every other branch shows the server error.
        NetworkError error = new NetworkError(mContext, throwable);
        if (error.isServerError()) {
            mView.showServerError();
        } else if (error.isNetworkError()) {
            mView.showNetworkError();
        } else if (error.getError() instanceof HttpException) {
            mView.showServerError();
        } else {
            mView.showServerError();
        }
    }

}
