/*
 * Screen that lists past orders. On creation it gets its presenter from the application's person
 * component, attaches itself as the presenter's view, shows a spinner and asks for the history.
 * The presenter answers through one of four callbacks, which swap the spinner for the list, an
 * empty-state animation, or a server or network error view inflated into one shared ViewStub whose
 * retry button asks for the history again. Tapping an order, or a launch intent that names a
 * specific order, opens order details in history mode, and destroying the screen stops the
 * presenter's subscriptions and releases the person component.
 */
package am.armboldmind.idealpartner.view.activities.orderHistoryActivity;

import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.historyOngoingModels.HistoryOngoingModel;
import am.armboldmind.idealpartner.presenter.orderHistoryActivity.OrderHistoryActivityPresenter;
import am.armboldmind.idealpartner.shared.networking.NetworkErrorView;
import am.armboldmind.idealpartner.shared.networking.ServerErrorView;
import am.armboldmind.idealpartner.view.activities.BaseActivity;
import am.armboldmind.idealpartner.view.activities.orderDetailsActivity.OrderDetailsActivity;
import am.armboldmind.idealpartner.view.adapters.OngoingAndHistoryAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import javax.inject.Inject;

public class OrderHistoryActivity extends BaseActivity implements IOrderHistoryActivityView {


    /**
     * Filled by the person component's inject call in onCreate and null before it, so nothing may
     * use it earlier.
     */
    @Inject
    OrderHistoryActivityPresenter mPresenter;

    //view
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Placeholder for the error views; calling setVisibility on it shows or hides whatever has
     * been inflated into it.
     */
    private ViewStub errorLayout;
    /**
     * Each of these two is non-null only while its own kind of error view is the one built in the
     * stub.
     */
    private NetworkErrorView networkErrorView;
    private ServerErrorView serverErrorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        // Injection must come before onCreateView and getHistory, because both use mPresenter.
        IdealPartner.getInstance().getPersonComponent().inject(this);
        // The view is attached before the request so the presenter has a target when its result
        // comes back.
        mPresenter.onCreateView(this);
        initToolBar();
        // The views must be looked up before any callback touches them; the list then starts
        // hidden and the spinner shown until a callback replaces them.
        initView();
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        mPresenter.getHistory();

        //open order details directly when the launching intent asks for a specific order
        if (getIntent().getStringExtra("ActivityName") != null && getIntent().getStringExtra("ActivityName").equals("ActivityOrderHistory")) {
            // Only the exact extra value ActivityOrderHistory triggers this, and the null check
            // guards the string compare. The order ID and status are copied through unchanged, and
            // the history request above keeps running behind the details screen.
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            intent.putExtra("OrderID", getIntent().getStringExtra("OrderID"));
            intent.putExtra("orderStatus", getIntent().getStringExtra("orderStatus"));
            intent.putExtra("IsHistory", true);
            this.startActivity(intent);
            // Zero resources turn off the enter animation, so details appear at once.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending work so no callback reaches this destroyed activity, then
        // releases the person component that onCreate used for injection.
        mPresenter.stopSubscriptions();
        IdealPartner.getInstance().releasePersonComponent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Turns off the exit animation; onSupportNavigateUp sends the toolbar arrow here so both
        // ways of leaving behave the same.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.activity_order_history_toolbar);
        toolbar.setTitle(R.string.order_history);
        toolbar.setTitleTextColor(getResources().getColor(R.color.tool_bar_title_gray));
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.activity_order_history_recycler_view);
        progressBar = findViewById(R.id.activity_order_history_loading);
        errorLayout = findViewById(R.id.activity_order_history_error_layout);
    }

    @Override
    public void showHistory(List<HistoryOngoingModel> data) {
        progressBar.setVisibility(View.GONE);
        // On a ViewStub this hides any inflated error view; if nothing was inflated, it only hides
        // the stub itself.
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // A new adapter is built for each delivery, so a retry replaces the old list rather than
        // adding to it.
        initAdapter(data);
    }

    @Override
    public void showEmptyState() {
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // The list stays hidden as onCreate left it; this layout, its animation and its text
        // belong to the activity's own layout, not to the error stub.
        findViewById(R.id.no_data_parent_layout).setVisibility(View.VISIBLE);
        LottieAnimationView animation = findViewById(R.id.no_data_image);
        animation.setAnimation("no_orders.json");
        animation.playAnimation();

        TextView textView = findViewById(R.id.no_data_text);
        textView.setText(getResources().getString(R.string.no_order_history));
    }

    private void initAdapter(List<HistoryOngoingModel> data) {
        OngoingAndHistoryAdapter adapter = new OngoingAndHistoryAdapter(this, data, (model, position) -> {
            Intent intent = new Intent(OrderHistoryActivity.this, OrderDetailsActivity.class);
            // The tapped model itself becomes the details screen's data, with history mode on and
            // the trip flag copied from the model.
            intent.putExtra("ServicesModel", model);
            intent.putExtra("IsHistory", true);
            intent.putExtra("IsTrip", model.isTrip());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
        recyclerView.setAdapter(adapter);
        // A vertical linear list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void showServerError() {
        // Every error hides the spinner and shows its view. The other kind's view gives way to it
        // in the shared stub, so that one is built anew when its error comes again.
        progressBar.setVisibility(View.GONE);
        networkErrorView = null;
        if (serverErrorView == null) {
            serverErrorView = new ServerErrorView(errorLayout);
            // Runs on the first server error only: it builds the view, starts its animation and
            // wires retry to a new history request, while later server errors just show it again.
            serverErrorView.inflate();

            LottieAnimationView animation = findViewById(R.id.server_error_image);
            animation.setAnimation("no_server.json");
            animation.playAnimation();

            findViewById(R.id.server_try_again).setOnClickListener(v -> mPresenter.getHistory());
        }
        // Comes last so the stub is shown whether the view was built just now or earlier.
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        progressBar.setVisibility(View.GONE);
        serverErrorView = null;
        // Mirrors showServerError with the network view, its own animation asset and its own retry
        // button.
        if (networkErrorView == null) {
            networkErrorView = new NetworkErrorView(errorLayout);
            networkErrorView.inflate();

            LottieAnimationView animation = findViewById(R.id.network_error_image);
            animation.setAnimation("no_internet_connection.json");
            animation.playAnimation();

            findViewById(R.id.network_error_try_again).setOnClickListener(v -> mPresenter.getHistory());
        }
        errorLayout.setVisibility(View.VISIBLE);
    }
}
