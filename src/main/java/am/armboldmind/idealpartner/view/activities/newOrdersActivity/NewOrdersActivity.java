/*
 * Lists new orders and reloads them on request. onCreate injects the presenter, attaches this
 * activity as its view, shows the spinner and registers a local receiver whose broadcasts trigger
 * a reload. onResume reloads again every time. The presenter answers through showNewOrders,
 * showEmptyState, showServerError or showNetworkError. A details screen, opened from a row or from
 * an "OrderID" extra, reloads the list when it returns RESULT_OK.
 * Constants.IS_OPEN_NEW_ORDER_ACTIVITY is true only between onResume and onPause.
 */
package am.armboldmind.idealpartner.view.activities.newOrdersActivity;

import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.historyOngoingModels.HistoryOngoingModel;
import am.armboldmind.idealpartner.presenter.newOrdersActivity.NewOrdersActivityPresenter;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.networking.NetworkErrorView;
import am.armboldmind.idealpartner.shared.networking.ServerErrorView;
import am.armboldmind.idealpartner.view.activities.BaseActivity;
import am.armboldmind.idealpartner.view.activities.orderDetailsActivity.OrderDetailsActivity;
import am.armboldmind.idealpartner.view.adapters.OngoingAndHistoryAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import javax.inject.Inject;

public class NewOrdersActivity extends BaseActivity implements INewOrdersActivityView {

    /**
     * Package-private because NewOrdersActivity_MembersInjector assigns it directly; it is null
     * until the inject call in onCreate.
     */
    @Inject
    NewOrdersActivityPresenter mPresenter;

    private RecyclerView ongoingList;

    /**
     * A single stub hosts whichever error view is current, server or network.
     */
    private ViewStub errorLayout;

    /**
     * Null until a network error is first shown, and set back to null whenever a server error is
     * shown, so the next network error rebuilds it.
     */
    private NetworkErrorView networkErrorView;

    /**
     * Null until a server error is first shown; showNetworkError sets it back to null.
     */
    private ServerErrorView serverErrorView;

    private ProgressBar progressBar;
    private LocalBroadcastManager localBroadcastManagerNewOrder;
    /**
     * Each broadcast on the action registered in onCreate reloads at once. The spinner is not
     * shown first, so the current list stays visible until the presenter answers.
     */
    private BroadcastReceiver broadcastReceiverNewOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.getNewOrdersList();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_orders);
        // Must run before the next line, because mPresenter is null until injection.
        IdealPartner.getInstance().getPersonComponent().inject(this);
        mPresenter.onCreateView(this);

        // When launched with an "OrderID" extra, the details screen opens at once with the id and
        // "orderStatus" forwarded. It uses the row-tap request code, so its RESULT_OK reloads the
        // list.
        if (getIntent().getStringExtra("OrderID") != null) {
            Intent intent = new Intent(NewOrdersActivity.this, OrderDetailsActivity.class);
            intent.putExtra("OrderID", getIntent().getStringExtra("OrderID"));
            intent.putExtra("orderStatus", getIntent().getStringExtra("orderStatus"));
            startActivityForResult(intent, Constants.HISTORY_ONGOING_DETAILS_REQUEST_CODE);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            // Clears the id from this activity's own intent, so a later read of getIntent() here
            // finds null.
            getIntent().putExtra("OrderID", (String) null);
        }

        initToolBar();
        initView();

        // The spinner is shown here and again in onResume, which runs right after.
        progressBar.setVisibility(View.VISIBLE);
        ongoingList.setVisibility(View.GONE);
        // Stays registered until onDestroy, so broadcasts also reload the list while the activity
        // is paused.
        localBroadcastManagerNewOrder = LocalBroadcastManager.getInstance(this);
        localBroadcastManagerNewOrder.registerReceiver(broadcastReceiverNewOrder, new IntentFilter("NotificationBroadcastReceiverNewOrder"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset in onPause, so it is true only while this screen is resumed.
        Constants.IS_OPEN_NEW_ORDER_ACTIVITY = true;
        // Each resume reloads, including the return from details; the list hides behind the
        // spinner until an answer arrives.
        if (ongoingList != null) {
            ongoingList.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        mPresenter.getNewOrdersList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Constants.IS_OPEN_NEW_ORDER_ACTIVITY = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.stopSubscriptions();
        IdealPartner.getInstance().releasePersonComponent();
        // Pairs with the registration in onCreate.
        localBroadcastManagerNewOrder.unregisterReceiver(broadcastReceiverNewOrder);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaves without an exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow takes the same path as the back button, so it also skips the
        // animation.
        onBackPressed();
        return true;
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.activity_new_orders_toolbar);
        toolbar.setTitle(R.string.new_orders);
        toolbar.setTitleTextColor(getResources().getColor(R.color.tool_bar_title_gray));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        ongoingList = findViewById(R.id.activity_new_orders_list);
        errorLayout = findViewById(R.id.activity_new_orders_error_layout);
        progressBar = findViewById(R.id.activity_new_orders_loading);
    }

    @Override
    public void showNewOrders(List<HistoryOngoingModel> historyOngoings) {
        // Hides the spinner, the error stub and the empty-state layout, then shows the list. Each
        // call builds a fresh adapter from the given list, replacing the previous one.
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        ongoingList.setVisibility(View.VISIBLE);
        findViewById(R.id.no_data_parent_layout).setVisibility(View.GONE);

        initAdapter(historyOngoings);
    }

    private void initAdapter(List<HistoryOngoingModel> historyOngoings) {
        // A row tap opens the details screen with the whole model and its trip flag. The shared
        // request code makes a RESULT_OK from there reload this list.
        OngoingAndHistoryAdapter ongoingAndHistoryAdapter = new OngoingAndHistoryAdapter(NewOrdersActivity.this, historyOngoings, (model, i) -> {
            // on item click
            Intent intent = new Intent(NewOrdersActivity.this, OrderDetailsActivity.class);
            intent.putExtra("ServicesModel", model);
            intent.putExtra("IsTrip", model.isTrip());
            startActivityForResult(intent, Constants.HISTORY_ONGOING_DETAILS_REQUEST_CODE);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });

        ongoingList.setAdapter(ongoingAndHistoryAdapter);
        ongoingList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void showEmptyState() {
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        ongoingList.setVisibility(View.GONE);

        findViewById(R.id.no_data_parent_layout).setVisibility(View.VISIBLE);

        LottieAnimationView imageView = findViewById(R.id.no_data_image);
        imageView.setAnimation("no_orders.json");
        imageView.playAnimation();

        TextView textView = findViewById(R.id.no_data_text);
        textView.setText(getResources().getString(R.string.no_new_order));
    }

    @Override
    public void showServerError() {
        // Every error hides the spinner and shows its view. The other kind's view gives way to it
        // in the shared stub, so that one is built anew when its error comes again.
        progressBar.setVisibility(View.GONE);
        networkErrorView = null;
        // Built and wired only when absent, so a repeated server error just makes the existing
        // view visible again.
        if (serverErrorView == null) {
            serverErrorView = new ServerErrorView(errorLayout);
            serverErrorView.inflate();

            LottieAnimationView imageView = findViewById(R.id.server_error_image);
            imageView.setAnimation("no_server.json");
            imageView.playAnimation();

            // Retry calls the presenter directly, with no spinner. The error stays until a later
            // callback hides the stub.
            findViewById(R.id.server_try_again).setOnClickListener(view -> mPresenter.getNewOrdersList());
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        progressBar.setVisibility(View.GONE);
        serverErrorView = null;
        // Uses the same scheme as the server error: the view is built once per run of network
        // errors, and its retry calls the presenter directly.
        if (networkErrorView == null) {
            networkErrorView = new NetworkErrorView(errorLayout);
            networkErrorView.inflate();

            LottieAnimationView imageView = findViewById(R.id.network_error_image);
            imageView.setAnimation("no_internet_connection.json");
            imageView.playAnimation();

            findViewById(R.id.network_error_try_again).setOnClickListener(view -> mPresenter.getNewOrdersList());
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold. Other request codes, or a details screen closed without
        // RESULT_OK, leave the list as it is.
        if (Constants.HISTORY_ONGOING_DETAILS_REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
            mPresenter.getNewOrdersList();
        }
    }
}
