/*
 * Loads balance transactions through TransactionsActivityPresenter and switches one screen between
 * a spinner, the list, an empty-state animation, and a network or server error view inflated into
 * one ViewStub. onCreate injects the presenter, binds this as its view and finds the views, and
 * only then starts the load, so every field is set before any callback arrives. The error views'
 * retry buttons call getTransactions again. onDestroy stops the presenter's subscriptions before
 * releasing the shared person component.
 */
package am.armboldmind.idealpartner.view.activities.transactionsActivity;

import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.transactionsModels.TransactionsListModel;
import am.armboldmind.idealpartner.presenter.transactionsActivity.TransactionsActivityPresenter;
import am.armboldmind.idealpartner.shared.networking.NetworkErrorView;
import am.armboldmind.idealpartner.shared.networking.ServerErrorView;
import am.armboldmind.idealpartner.view.activities.BaseActivity;
import am.armboldmind.idealpartner.view.adapters.TransactionsAdapter;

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

/**
 * Lists the master's balance transactions. It shows a spinner, then the list, the empty state or
 * an error view, as the presenter reports.
 */
public class TransactionsActivity extends BaseActivity implements ITransactionsActivityView {

    @Inject
    TransactionsActivityPresenter mPresenter;

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private ViewStub mErrorLayout;
    /**
     * At most one of these two is non-null. Each error method clears the other one before building
     * its own.
     */
    private NetworkErrorView mNetworkErrorView;
    private ServerErrorView mServerErrorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        IdealPartner.getInstance().getPersonComponent().inject(this);
        // The view must be bound before getTransactions, because the presenter reports its result
        // through it.
        mPresenter.onCreateView(this);
        initToolBar();
        initView();
        // The spinner is made visible only on this path. A retry from an error screen calls
        // getTransactions again without showing the spinner.
        mRecyclerView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mPresenter.getTransactions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's work before the component it came from is released.
        mPresenter.stopSubscriptions();
        IdealPartner.getInstance().releasePersonComponent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.activity_transactions_toolbar);
        toolbar.setTitle(R.string.transactions_title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.tool_bar_title_gray));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.activity_transactions_recycler_view);
        mProgressBar = findViewById(R.id.activity_transactions_loading);
        mErrorLayout = findViewById(R.id.activity_transactions_error_layout);
    }

    private void initAdapter(List<TransactionsListModel> transactions) {
        // A new adapter and layout manager are set on each call, so a retried load replaces the
        // list rather than adding to it.
        mRecyclerView.setAdapter(new TransactionsAdapter(transactions));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void showTransactionsList(List<TransactionsListModel> transactions) {
        mProgressBar.setVisibility(View.GONE);
        // Once the stub is inflated this hides the error view; before that it has no effect.
        mErrorLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        initAdapter(transactions);
    }

    @Override
    public void showEmptyState() {
        mProgressBar.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        // The empty-state views are looked up by id across the whole screen, and only this method
        // touches them.
        findViewById(R.id.no_data_parent_layout).setVisibility(View.VISIBLE);
        LottieAnimationView animation = findViewById(R.id.no_data_image);
        animation.setAnimation("no_orders.json");
        animation.playAnimation();
        ((TextView) findViewById(R.id.no_data_text)).setText(getResources().getString(R.string.no_transactions));
    }

    @Override
    public void showServerError() {
        // Every error hides the spinner and shows its view. The other kind's view gives way to it
        // in the shared stub, so that one is built anew when its error comes again.
        mProgressBar.setVisibility(View.GONE);
        mNetworkErrorView = null;
        if (mServerErrorView == null) {
            mServerErrorView = new ServerErrorView(mErrorLayout);
            // Inflating puts the server error layout into the stub, so server_error_image and
            // server_try_again can be found only after this call.
            mServerErrorView.inflate();
            LottieAnimationView animation = findViewById(R.id.server_error_image);
            animation.setAnimation("no_server.json");
            animation.playAnimation();
            // Retry asks the presenter to load again. The error view stays until the presenter
            // reports a new result.
            findViewById(R.id.server_try_again).setOnClickListener(v -> mPresenter.getTransactions());
        }
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        mProgressBar.setVisibility(View.GONE);
        mServerErrorView = null;
        if (mNetworkErrorView == null) {
            // Same steps as the server branch, but with the network layout, its animation and its
            // retry button.
            mNetworkErrorView = new NetworkErrorView(mErrorLayout);
            mNetworkErrorView.inflate();
            LottieAnimationView animation = findViewById(R.id.network_error_image);
            animation.setAnimation("no_internet_connection.json");
            animation.playAnimation();
            findViewById(R.id.network_error_try_again).setOnClickListener(v -> mPresenter.getTransactions());
        }
        mErrorLayout.setVisibility(View.VISIBLE);
    }
}
