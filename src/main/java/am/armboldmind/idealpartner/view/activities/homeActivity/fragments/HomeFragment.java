/*
 * Home screen fragment that shows badge counts for new orders, own orders and new events, opens
 * other screens from six tappable layouts, and routes once on a launch intent's "ActivityName"
 * extra. Counts flow from HomeFragmentPresenter back through the IHomeFragment callbacks into
 * three badge TextViews. They are requested on every resume and again whenever one of three local
 * broadcasts arrives. The receivers are registered in onCreateView and unregistered in onDestroy,
 * so that pair must stay balanced.
 */
package am.armboldmind.idealpartner.view.activities.homeActivity.fragments;

import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.presenter.homeActivity.HomeFragmentPresenter;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.enums.OrderStatus;
import am.armboldmind.idealpartner.view.activities.BaseFragment;
import am.armboldmind.idealpartner.view.activities.eventsActivity.EventsActivity;
import am.armboldmind.idealpartner.view.activities.myOrdersActivity.MyOrdersActivity;
import am.armboldmind.idealpartner.view.activities.newOrdersActivity.NewOrdersActivity;
import am.armboldmind.idealpartner.view.activities.orderDetailsActivity.OrderDetailsActivity;
import am.armboldmind.idealpartner.view.activities.orderHistoryActivity.OrderHistoryActivity;
import am.armboldmind.idealpartner.view.activities.settingsActivity.SettingsActivity;
import am.armboldmind.idealpartner.view.activities.transactionsActivity.TransactionsActivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment implements View.OnClickListener, IHomeFragment {

    /**
     * Package-private rather than private so the injector class in this package can assign it; it
     * stays null until the inject call in onCreateView.
     */
    @Inject
    HomeFragmentPresenter mPresenter;

    private View mView;
    /**
     * Badge views filled by the count callbacks; they are looked up in initView, so initView must
     * run before any count result is delivered.
     */
    private TextView newOrderCount, myOrderCount, newEventCount;

    /**
     * All three hold the same application-wide LocalBroadcastManager; they are kept so onDestroy
     * unregisters each receiver with the manager it was registered on.
     */
    private LocalBroadcastManager localBroadcastManagerNewOrder, localBroadcastManagerMyOrder, localBroadcastManagerNewEvent;

    /**
     * Host activity cached in onCreateView and used as the context for every intent, transition
     * and toast in this fragment.
     */
    private Activity mActivity;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home, container, false);

        // Injection must come first: mPresenter is null until this call fills it, and the next two
        // lines use it.
        IdealPartner.getInstance().getPersonComponent().inject(this);

        // Hands this fragment to the presenter as the IHomeFragment that receives its results.
        mPresenter.onCreateView(this);

        mPresenter.sendDevice();

        if (getActivity() != null) {
            mActivity = getActivity();
        }

        // Initialize view
        initView(mView);

        // Each receiver only asks the presenter to refetch its own count; they stay registered
        // while the fragment is paused and are removed only in onDestroy.
        localBroadcastManagerNewOrder = LocalBroadcastManager.getInstance(mActivity);
        localBroadcastManagerNewOrder.registerReceiver(broadcastReceiverNewOrder, new IntentFilter("NotificationBroadcastReceiverNewOrder"));

        localBroadcastManagerMyOrder = LocalBroadcastManager.getInstance(mActivity);
        localBroadcastManagerMyOrder.registerReceiver(broadcastReceiverMyOrder, new IntentFilter("NotificationBroadcastReceiverMyOrder"));

        localBroadcastManagerNewEvent = LocalBroadcastManager.getInstance(mActivity);
        localBroadcastManagerNewEvent.registerReceiver(broadcastReceiverNewEvent, new IntentFilter("NotificationBroadcastReceiverNewEvent"));

        // Routing on the "ActivityName" extra happens once per launch intent: the extra is removed
        // from the host's intent below. Only one branch runs; an unknown or absent value opens
        // nothing.
        if (mActivity.getIntent().getStringExtra("ActivityName") != null && mActivity.getIntent().getStringExtra("ActivityName").equals("ActivityNewOrder")) {
            loadNewOrderActivity();
        } else if (mActivity.getIntent().getStringExtra("ActivityName") != null && mActivity.getIntent().getStringExtra("ActivityName").equals("ActivityOrderDetails")
                && !mActivity.getIntent().getStringExtra("orderStatus").equals(OrderStatus.CANCELED.toString())
                && !mActivity.getIntent().getStringExtra("orderStatus").equals(OrderStatus.NOT_A_MEMBER.toString())) {
            // Reached only when the status extra is neither CANCELED nor NOT_A_MEMBER; for example
            // a status equal to CANCELED's string skips this and every later branch, so nothing
            // opens. OrderID and orderStatus are copied into the new intent.
            Intent intent = new Intent(mActivity, OrderDetailsActivity.class);
            intent.putExtra("OrderID", mActivity.getIntent().getStringExtra("OrderID"));
            intent.putExtra("orderStatus", mActivity.getIntent().getStringExtra("orderStatus"));

            startActivity(intent);
            // The details screen opens with a slide from the right, while the other routes pass 0,
            // 0 to suppress the transition animation.
            mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (mActivity.getIntent().getStringExtra("ActivityName") != null && mActivity.getIntent().getStringExtra("ActivityName").equals("ActivityEvents")) {
            loadEventsActivity();
        } else if (mActivity.getIntent().getStringExtra("ActivityName") != null && mActivity.getIntent().getStringExtra("ActivityName").equals("ActivityOrderHistory")) {
            Intent intent = new Intent(mActivity, OrderHistoryActivity.class);
            intent.putExtra("OrderID", mActivity.getIntent().getStringExtra("OrderID"));
            intent.putExtra("orderStatus", mActivity.getIntent().getStringExtra("orderStatus"));
            // The history screen also receives ActivityName set to ActivityOrderHistory, which the
            // details route does not pass on.
            intent.putExtra("ActivityName", "ActivityOrderHistory");

            startActivity(intent);
            mActivity.overridePendingTransition(0, 0);
        }
        mActivity.getIntent().removeExtra("ActivityName");

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Static flag raised while this fragment is in the foreground and lowered again in
        // onPause.
        Constants.IS_OPEN_HOME_ACTIVITY = true;

        // Counts are refetched on every resume, so returning from a child screen refreshes all
        // three badges.
        mPresenter.getNewOrdersCount();
        mPresenter.getMyOrdersCount();
        mPresenter.getNewEventsCount();
    }

    @Override
    public void onPause() {
        super.onPause();

        Constants.IS_OPEN_HOME_ACTIVITY = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown releases the component that supplied the presenter, stops the presenter's
        // subscriptions, then unregisters the three receivers added in onCreateView.
        IdealPartner.getInstance().releasePersonComponent();

        mPresenter.stopSubscriptions();

        localBroadcastManagerNewOrder.unregisterReceiver(broadcastReceiverNewOrder);
        localBroadcastManagerMyOrder.unregisterReceiver(broadcastReceiverMyOrder);
        localBroadcastManagerNewEvent.unregisterReceiver(broadcastReceiverNewEvent);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the six ids wired in initView; any other id falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.activity_home_new_orders_layout:
                loadNewOrderActivity();
                break;

            case R.id.activity_home_my_orders_layout:
                startActivity(new Intent(mActivity, MyOrdersActivity.class));
                mActivity.overridePendingTransition(0, 0);
                break;

            case R.id.activity_home_order_history_layout:
                startActivity(new Intent(mActivity, OrderHistoryActivity.class));
                mActivity.overridePendingTransition(0, 0);
                break;

            case R.id.activity_home_settings_layout:
                startActivity(new Intent(mActivity, SettingsActivity.class));
                mActivity.overridePendingTransition(0, 0);
                break;

            case R.id.activity_home_transactions_layout:
                startActivity(new Intent(mActivity, TransactionsActivity.class));
                mActivity.overridePendingTransition(0, 0);
                break;

            case R.id.activity_home_events_layout:
                loadEventsActivity();
                break;

            default:
                break;
        }
    }

    /*------------------------------------------------------------------------------------*/
    /*---------------------------------<<INITIALIZE>>-------------------------------------*/
    /*----------------------------------------------------------------------------------*/

    private void initView(View view) {
        // All six layouts share this fragment as their listener, so onClick needs a case for each
        // id set here.
        view.findViewById(R.id.activity_home_new_orders_layout).setOnClickListener(this);
        view.findViewById(R.id.activity_home_my_orders_layout).setOnClickListener(this);
        view.findViewById(R.id.activity_home_order_history_layout).setOnClickListener(this);
        view.findViewById(R.id.activity_home_transactions_layout).setOnClickListener(this);
        view.findViewById(R.id.activity_home_settings_layout).setOnClickListener(this);
        view.findViewById(R.id.activity_home_events_layout).setOnClickListener(this);

        newOrderCount = view.findViewById(R.id.activity_home_new_order_badge_count);
        myOrderCount = view.findViewById(R.id.activity_home_my_order_badge_count);
        newEventCount = view.findViewById(R.id.activity_home_new_event_badge_count);
    }

    /*------------------------------------------------------------------------------------*/
    /*---------------------------------<<LOAD_ACTIVITY>>----------------------------------*/
    /*----------------------------------------------------------------------------------*/

    private void loadNewOrderActivity() {
        // Shared by the tap handler and the launch-intent route, so both open new orders without a
        // transition animation.
        startActivity(new Intent(mActivity, NewOrdersActivity.class));
        mActivity.overridePendingTransition(0, 0);
    }

    private void loadEventsActivity() {
        startActivity(new Intent(mActivity, EventsActivity.class));
        mActivity.overridePendingTransition(0, 0);
    }

    /*------------------------------------------------------------------------------------*/
    /*---------------------------------<<MVP_METHODS>>------------------------------------*/
    /*----------------------------------------------------------------------------------*/

    @Override
    public void onError(String errorMessage) {
        // Shows the presenter's error text as a short toast on the host activity.
        Toast.makeText(mActivity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void newOrdersCount(int orderCount) {

        // A positive count shows the badge with its number, so 3 shows "3"; zero or a negative
        // value sets GONE, leaving any old text in place but not laid out.
        if (orderCount > 0) {
            newOrderCount.setVisibility(View.VISIBLE);
            newOrderCount.setText(String.valueOf(orderCount));
        } else {
            newOrderCount.setVisibility(View.GONE);
        }

    }

    @Override
    public void myOrdersCount(int orderCount) {

        // Same rule as newOrdersCount, applied to the own-orders badge.
        if (orderCount > 0) {
            myOrderCount.setVisibility(View.VISIBLE);
            myOrderCount.setText(String.valueOf(orderCount));
        } else {
            myOrderCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void newEventsCount(int eventCount) {
        // Same rule again for the new-events badge.
        if (eventCount > 0) {
            newEventCount.setVisibility(View.VISIBLE);
            newEventCount.setText(String.valueOf(eventCount));
        } else {
            newEventCount.setVisibility(View.GONE);
        }
    }

    /*-----------------------------------------------------------------------------------*/
    /*--------------------------<<BROADCAST RECEIVER METHODS>>--------------------------*/
    /*---------------------------------------------------------------------------------*/

    private BroadcastReceiver broadcastReceiverNewOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Field initializers build these receivers when the fragment is constructed, so they
            // exist before onCreateView registers them; the incoming intent's contents are
            // ignored.
            mPresenter.getNewOrdersCount();
        }
    };

    private BroadcastReceiver broadcastReceiverMyOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any broadcast on the my-order action triggers only a refetch of the my-orders count.
            mPresenter.getMyOrdersCount();
        }
    };

    private BroadcastReceiver broadcastReceiverNewEvent = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any broadcast on the new-event action triggers only a refetch of the new-events
            // count.
            mPresenter.getNewEventsCount();
        }
    };

}
