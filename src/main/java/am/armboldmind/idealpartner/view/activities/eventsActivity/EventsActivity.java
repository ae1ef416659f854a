/*
 * Shows the events list in a RecyclerView, with a loading spinner first and then the list, an
 * empty state, or a server or network error view. onCreate injects the presenter and hands it this
 * view. It then shows the spinner and asks the presenter for events, and the presenter answers
 * through the four show methods. A local broadcast carrying the new-event action triggers the same
 * fetch again. The receiver, the presenter's subscriptions and the injected component are all
 * released in onDestroy.
 */
package am.armboldmind.idealpartner.view.activities.eventsActivity;

import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.AnimationItem;
import am.armboldmind.idealpartner.model.eventModels.EventModel;
import am.armboldmind.idealpartner.presenter.eventActivity.EventsActivityPresenter;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.networking.NetworkErrorView;
import am.armboldmind.idealpartner.shared.networking.ServerErrorView;
import am.armboldmind.idealpartner.view.activities.BaseActivity;
import am.armboldmind.idealpartner.view.adapters.EventsAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class EventsActivity extends BaseActivity implements IEventsActivityView {
    @Inject
    EventsActivityPresenter mPresenter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private FrameLayout rootLayout;
    private ViewStub errorLayout;
    private NetworkErrorView networkErrorView;
    private ServerErrorView serverErrorView;
    private LocalBroadcastManager localBroadcastManagerNewEvent;
    /**
     * Every broadcast matching the filter registered in onCreate re-runs the fetch, so the screen
     * redraws through one of the show methods.
     */
    private BroadcastReceiver broadcastReceiverNewEvent = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.getEvents();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        // Injection must come before the next line, or mPresenter is still null when it is handed
        // this view.
        IdealPartner.getInstance().getPersonComponent().inject(this);
        mPresenter.onCreateView(this);
        initToolBar();
        // The view fields are looked up here, so this must run before the spinner and layout
        // visibility calls below.
        initView();
        // Until a result arrives, only the spinner is visible; showEvents later reverses both
        // settings.
        progressBar.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.GONE);
        mPresenter.getEvents();
        // Registration here is paired with unregisterReceiver in onDestroy, so new-event
        // broadcasts refresh the list for the whole life of the activity.
        localBroadcastManagerNewEvent = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilterNewEvent = new IntentFilter("NotificationBroadcastReceiverNewEvent");
        localBroadcastManagerNewEvent.registerReceiver(broadcastReceiverNewEvent, intentFilterNewEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true only between onResume and onPause, that is, while this screen is in the
        // foreground.
        Constants.IS_OPEN_EVENT_ACTIVITY = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Constants.IS_OPEN_EVENT_ACTIVITY = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.stopSubscriptions();
        // Releases the component that onCreate obtained for injection.
        IdealPartner.getInstance().releasePersonComponent();
        localBroadcastManagerNewEvent.unregisterReceiver(broadcastReceiverNewEvent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero resource ids turn off the exit animation when the screen closes.
        EventsActivity.this.overridePendingTransition(0, 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow takes the same path as back, so it also closes without animation;
        // returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.activity_events_toolbar);
        toolbar.setTitle(R.string.events);
        toolbar.setTitleTextColor(getResources().getColor(R.color.tool_bar_title_gray));
        setSupportActionBar(toolbar);
        // The action bar can be null, so the up arrow is enabled only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.activity_events_recycler_view);
        progressBar = findViewById(R.id.activity_events_loading);
        rootLayout = findViewById(R.id.activity_events_root_layout);
        errorLayout = findViewById(R.id.activity_events_error_layout);
    }

    private void initAdapter(List<EventModel> eventModels) {
        // Each call builds a new adapter, so every refresh replaces the previous list rather than
        // updating it.
        EventsAdapter eventsAdapter = new EventsAdapter(eventModels);
        recyclerView.setAdapter(eventsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        runLayoutAnimation(recyclerView, new AnimationItem("Slide from bottom", R.anim.layout_animation_from_bottom));
    }

    private void runLayoutAnimation(final RecyclerView recyclerView, AnimationItem animation) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), animation.getResourceId());
        recyclerView.setLayoutAnimation(controller);
        // The adapter must already be set, as initAdapter ensures, or requireNonNull throws;
        // notifying it makes the rows lay out again so the scheduled animation has something to
        // play on.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        // The animation runs on the next layout pass, sliding each row in from the bottom.
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void showEvents(List<EventModel> events) {
        progressBar.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
        // Hides any error view left from an earlier failed fetch, for example after a retry
        // succeeds.
        errorLayout.setVisibility(View.GONE);
        initAdapter(events);
    }

    @Override
    public void showEmptyState() {
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // This empty state shows a Lottie animation from the no_events.json asset and the
        // no_events string.
        findViewById(R.id.no_data_parent_layout).setVisibility(View.VISIBLE);
        LottieAnimationView lottieAnimationView = findViewById(R.id.no_data_image);
        lottieAnimationView.setAnimation("no_events.json");
        lottieAnimationView.playAnimation();
        ((TextView) findViewById(R.id.no_data_text)).setText(getResources().getString(R.string.no_events));
    }

    @Override
    public void showServerError() {
        // Every error hides the spinner and shows its view. The other kind's view gives way to it
        // in the shared stub, so that one is built anew when its error comes again.
        progressBar.setVisibility(View.GONE);
        networkErrorView = null;
        if (serverErrorView == null) {
            serverErrorView = new ServerErrorView(errorLayout);
            serverErrorView.inflate();
            LottieAnimationView lottieAnimationView = findViewById(R.id.server_error_image);
            lottieAnimationView.setAnimation("no_server.json");
            lottieAnimationView.playAnimation();
            // Try again repeats the fetch, and the result comes back through the same show
            // methods.
            findViewById(R.id.server_try_again).setOnClickListener(view -> mPresenter.getEvents());
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        // Mirrors showServerError, with the network error view, its animation asset and its retry
        // button.
        progressBar.setVisibility(View.GONE);
        serverErrorView = null;
        if (networkErrorView == null) {
            networkErrorView = new NetworkErrorView(errorLayout);
            networkErrorView.inflate();
            LottieAnimationView lottieAnimationView = findViewById(R.id.network_error_image);
            lottieAnimationView.setAnimation("no_internet_connection.json");
            lottieAnimationView.playAnimation();
            // Try again repeats the fetch, and the result comes back through the same show
            // methods.
            findViewById(R.id.network_error_try_again).setOnClickListener(view -> mPresenter.getEvents());
        }
        errorLayout.setVisibility(View.VISIBLE);
    }
}
