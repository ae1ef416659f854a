/*
 * Shows one order to the service provider and drives its actions: starting it, recalling it,
 * finishing it with a customer rating, timing paid waiting, and proposing a different start time.
 * The order comes either as a parcelable model in the launch intent or, when only an id is given,
 * from the presenter, which hands it back through showOrderDetailsFromId. Both paths end in
 * initViewState, which fills the views through loadData and picks the action buttons from the
 * status string. Taps are sent to the presenter, and its results come back through the
 * view-interface callbacks below. Status pushes arrive as local broadcasts and update the same
 * buttons.
 */
package am.armboldmind.idealpartner.view.activities.orderDetailsActivity;

import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.RateModel;
import am.armboldmind.idealpartner.model.historyOngoingModels.CalculateOrderModel;
import am.armboldmind.idealpartner.model.historyOngoingModels.HistoryOngoingModel;
import am.armboldmind.idealpartner.model.orderModels.StartOrderModel;
import am.armboldmind.idealpartner.model.personModels.Translate;
import am.armboldmind.idealpartner.presenter.orderDetailsActivity.OrderDetailsPresenter;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.customViews.CustomMapView;
import am.armboldmind.idealpartner.shared.customViews.ratingBar.MaterialRatingBar;
import am.armboldmind.idealpartner.shared.enums.OrderStatus;
import am.armboldmind.idealpartner.shared.enums.PaymentTypeEnum;
import am.armboldmind.idealpartner.shared.enums.SaleTypeEnum;
import am.armboldmind.idealpartner.shared.helpers.BalanceNegativeDialog;
import am.armboldmind.idealpartner.shared.helpers.CancelOrderDialog;
import am.armboldmind.idealpartner.shared.helpers.FinishOrderDialog;
import am.armboldmind.idealpartner.shared.utils.DateTimeUtil;
import am.armboldmind.idealpartner.shared.utils.PermissionUtil;
import am.armboldmind.idealpartner.shared.utils.PriceCommaHelper;
import am.armboldmind.idealpartner.shared.utils.TranslateUtil;
import am.armboldmind.idealpartner.view.activities.BaseActivity;
import am.armboldmind.idealpartner.view.activities.fullScreenImageActivity.FullScreenImageActivity;
import am.armboldmind.idealpartner.view.activities.homeActivity.HomeActivity;
import am.armboldmind.idealpartner.view.adapters.HistoryOngoingServicesAdapter;
import am.armboldmind.idealpartner.view.adapters.OrderGalleryAdapter;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts both as the view the presenter reports back to and as the single click listener for the
 * action and time-change buttons.
 */
public class OrderDetailsActivity extends BaseActivity implements IOrderDetailsActivityView, View.OnClickListener {

    private TextView categoriesView;
    private RecyclerView servicesRecyclerView;
    private TextView startPoint;
    private TextView endPoint;
    private View line;
    private View endPointView;
    private TextView durations;
    private TextView date;
    private TextView subTotalTitle;
    private TextView subTotalView;
    private TextView savedPriceTitle;
    private TextView savedPriceView;
    private TextView towardsPriceTitle;
    private TextView towardsPriceView;
    private TextView returnPriceTitle;
    private TextView returnPriceView;
    private TextView voucherTitle;
    private TextView voucherView;
    private TextView waitingTitle;
    private TextView waitingView;
    private TextView tipTitle;
    private TextView tipTitleView;
    private TextView price;
    /**
     * The button's text also serves as state: onClick compares it with the recall string to choose
     * between cancelling the attachment and the start or finish flow.
     */
    private TextView startOrderButton;
    private TextView startWaitingButton;
    private NestedScrollView nestedScrollView;
    private ProgressBar progressBar;
    private LinearLayout userInformationLayout;
    private TextView userName;
    private TextView paymentMethod;
    private MaterialRatingBar ratingBar;
    private TextView comment;
    private RelativeLayout startWaitingButtonLayout;
    private ProgressBar startWaitingButtonLoading;
    private RelativeLayout startOrderButtonLayout;
    private ProgressBar startOrderButtonLoading;

    /**
     * Filled by the injection in onCreate from the person component, which onDestroy releases
     * again.
     */
    @Inject
    OrderDetailsPresenter mPresenter;

    /**
     * Null until the presenter delivers the order when the screen was opened with an id alone;
     * loadData and most click paths dereference it, so they run only after it is set.
     */
    private HistoryOngoingModel mHistoryOngoingModel;
    /**
     * Read from the intent. When true, initViewState hides the action buttons and the map after
     * every status-based choice, so a past order never offers actions.
     */
    private boolean mIsFromHistory;
    /**
     * Starts from the intent flag and is replaced by the loaded order's own flag on the id path.
     * It chooses between summing service costs and showing the server's trip calculation.
     */
    private boolean mIsTripService;
    /**
     * Compared against OrderStatus names with equals. It comes from the model or the intent and is
     * overwritten by each status broadcast.
     */
    private String mOrderStatus;
    private String mOrderId;
    private LinearLayout commentLayout;
    private TextView changeTimeButton;
    private LinearLayout mapViewLayout;
    private CustomMapView mapView;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Proposed start date and time. It starts from the order time and is changed in place by the
     * date picker and then by the hour picker.
     */
    private Date mSelectedDate;
    /**
     * Created on the first opening of the date picker and reused on later openings, so the last
     * chosen day stays selected.
     */
    private DatePickerDialog pickerDialog;
    private ImageView changeTimeCloseButton;
    private LinearLayout galleryLayout;
    private RecyclerView galleryRecyclerView;
    private ImageView isPaidIcon;
    private LinearLayout isPaidLayout;
    private FinishOrderDialog mFinishOrderDialog;
    /**
     * Request body for startOrder. It carries the proposed available time, or null once the close
     * button has cleared it.
     */
    private StartOrderModel mStartOrderModel;
    private TextView changeTimeView;
    private TextView isPaid;
    private GoogleMap mGoogleMap;
    /**
     * Posts the waiting-timer runnable. setWaiting replaces it; deleteWaiting and onDestroy remove
     * the runnable from it.
     */
    private Handler mHandler;
    /**
     * Uptime value that the timer counts from. setWaiting sets it back by the waiting already
     * recorded.
     */
    private long mStartTime;
    /**
     * Decides whether the waiting button stops waiting through deleteWaiting or starts it through
     * setWaiting.
     */
    private boolean mIsStartWaiting;
    /**
     * Read by onCreateOptionsMenu. It is set when the order is started, followed by
     * invalidateOptionsMenu so the phone item appears.
     */
    private boolean mShowMenuIcon;
    /**
     * Stays false through the first onResume, which follows onCreate, so that resume does not
     * request the order again.
     */
    private boolean mIsResumedBefore;

    /**
     * Refreshes the waiting button with the elapsed waiting time as minutes and zero-padded
     * seconds. For example, mStartTime set 90000 ms back gives 90 s, shown as the stop text with
     * "(1:30)", and 65 s is shown as "1:05".
     */
    public Runnable mRunnable = new Runnable() {
        @SuppressLint("DefaultLocale")
        public void run() {

            // uptimeMillis does not advance while the device is in deep sleep, so the counter only
            // measures time while the device is awake.
            long uptime = SystemClock.uptimeMillis() - mStartTime;
            int secound = (int) (uptime / 1000);
            int minutes = secound / 60;
            secound = secound % 60;
            startWaitingButton.setText(String.format("%s (%s:%s)", getResources().getString(R.string.stop), minutes, String.format("%02d", secound)));
            // Posts itself again with no delay, so the text keeps refreshing until removeCallbacks
            // runs in setWaiting, deleteWaiting or onDestroy.
            mHandler.postDelayed(this, 0);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initView looks up views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);

        // Injection comes before the presenter is first used on the next line; the matching
        // release is in onDestroy.
        IdealPartner.getInstance().getPersonComponent().inject(this);

        mPresenter.onCreateView(this);

        // A launch that passes only "OrderID" and "orderStatus" leaves the model null, and
        // initViewState then takes the fetch path.
        mHistoryOngoingModel = getIntent().getParcelableExtra("ServicesModel");
        mIsFromHistory = getIntent().getBooleanExtra("IsHistory", false);
        mIsTripService = getIntent().getBooleanExtra("IsTrip", false);

        // Starts with no available time, so starting the order without using the picker sends
        // none.
        mStartOrderModel = new StartOrderModel();

        // initView must come first, because initViewState and loadData read and hide the views it
        // finds.
        initView();
        initViewState();

        // The map view comes from initView, and MapView needs each lifecycle call passed on to it,
        // starting with onCreate.
        mapView.onCreate(savedInstanceState);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Status pushes for the open order arrive on this action. The matching unregister is in
        // onDestroy.
        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter("NotificationBroadcastReceiverChangeOrderStatus"));

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // MapView needs the activity's low-memory call passed on to it.
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Shared static flag that is true only between onResume and onPause, marking this screen
        // as the one in front.
        Constants.IS_OPEN_ORDER_DETAILS_ACTIVITY = false;

        // Paired with mapView.onResume below, as MapView requires.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Constants.IS_OPEN_ORDER_DETAILS_ACTIVITY = true;

        // Without a model, every later resume asks for the order again. The first resume follows
        // onCreate, whose initViewState has just asked for it.
        if (mHistoryOngoingModel == null && mIsResumedBefore)
            mPresenter.getOrderDetailsFromId(mOrderId);
        mIsResumedBefore = true;

        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Asks the presenter to stop its subscriptions before the injected component is released
        // on the next lines.
        mPresenter.stopSubscriptions();
        // A running waiting timer would go on reposting itself for the closed screen.
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
        // Releases the component that onCreate obtained for injection.
        IdealPartner.getInstance().releasePersonComponent();

        // Mirrors the registration in onCreate, so the receiver does not outlive the screen.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        mapView.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar's up arrow through onBackPressed, so both ways of leaving use the same
        // slide animation.
        onBackPressed();

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must run right after the back handling starts the close, so the slide replaces the
        // default exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.order_details_activity_menu, menu);

        // The phone item is shown only once the order has reached STARTED, through initViewState
        // or the status broadcast.
        if (mShowMenuIcon) {
            menu.findItem(R.id.order_details_activity_menu_phone).setVisible(true);
        } else {
            menu.findItem(R.id.order_details_activity_menu_phone).setVisible(false);
        }
        
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The phone item opens the dialer; other items go to the default handling.
        if (item.getItemId() == R.id.order_details_activity_menu_phone) {
            call();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_order_details_start_order_button:

                // The recall text is set only after a successful start or for a started order that
                // is not STARTED. Tapping it asks the presenter to detach the provider, with an
                // empty rating body.
                if (startOrderButton.getText().toString().equals(getResources().getString(R.string.recall))) {
                    mPresenter.cancelAttachedMaster(new RateModel(), mOrderId);
                    showStartOrderButtonLoading();
                } else if (mHistoryOngoingModel != null) {
                    // Disabled while a request is in flight; onError enables it again.
                    changeTimeButton.setEnabled(false);
                    // A started order only reacts when its status is STARTED, where tapping opens
                    // the finish-and-rate dialog. A non-taken order starts through the presenter,
                    // sending the proposed time held in mStartOrderModel.
                    if (mHistoryOngoingModel.isStart() || mOrderStatus.equals(OrderStatus.STARTED.toString())) {
                        if (mOrderStatus.equals(OrderStatus.STARTED.toString())) {
                            showStartOrderButtonLoading();
                            openRateDialog();
                        }
                    } else {
                        // Other statuses that are not started fall through without any request,
                        // though the change-time button is already disabled.
                        if (mOrderStatus.equals(OrderStatus.NOT_TAKEN.toString()) || mOrderStatus.equals(OrderStatus.NOT_TAKEN_MASTER_ATTACHED.toString())) {
                            showStartOrderButtonLoading();

                            mPresenter.startOrder(mOrderId, mStartOrderModel);
                        }
                    }
                }
                break;
            case R.id.activity_order_details_start_waiting_button:
                // The flag flips only when the presenter answers through setWaiting or
                // deleteWaiting, so repeated taps before an answer send the same request again.
                if (mIsStartWaiting)
                    mPresenter.deleteWaiting(mOrderId);
                else
                    mPresenter.setWaiting(mOrderId);
                // The spinner stays until hideStartWaitingButtonLoading is called back.
                showStartWaitingButtonLoading();
                break;
            case R.id.activity_order_details_order_change_time_button:
                // Opens the date picker, which leads to the hour picker; together they fill
                // mStartOrderModel's available time.
                openDatePicker();
                break;
            case R.id.activity_order_details_order_change_time_close_button:
                // Drops the proposed time and restores the change-time button, so the next start
                // sends no available time.
                changeTimeCloseButton.setVisibility(View.GONE);
                changeTimeView.setVisibility(View.GONE);
                changeTimeButton.setVisibility(View.VISIBLE);
                mStartOrderModel.setAvailableTime(null);
                break;
        }
    }

    private void initToolBar() {
        // The title is blanked so the bar shows only the up arrow; order content is shown in the
        // scroll view.
        Toolbar toolbar = findViewById(R.id.activity_order_details_toolbar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.tool_bar_title_gray));

        setSupportActionBar(toolbar);

        // The action bar can be null, so the up arrow is enabled only when one is present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Looks up every view this screen changes and attaches the click listeners. It must run before
     * any method that touches these fields.
     */
    private void initView() {
        nestedScrollView = findViewById(R.id.activity_order_details_ongoing_root_layout);
        categoriesView = findViewById(R.id.activity_order_details_categories);
        servicesRecyclerView = findViewById(R.id.activity_order_details_services);

        startPoint = findViewById(R.id.activity_order_details_start_point);
        endPoint = findViewById(R.id.activity_order_details_end_point);
        line = findViewById(R.id.activity_order_details_order_line);
        endPointView = findViewById(R.id.activity_order_details_order_end_point_view);
        durations = findViewById(R.id.activity_order_details_durations);

        date = findViewById(R.id.activity_order_details_order_date);
        subTotalTitle = findViewById(R.id.activity_order_details_subtotal_text);
        subTotalView = findViewById(R.id.activity_order_details_subtotal);
        waitingTitle = findViewById(R.id.activity_order_details_waiting_text);
        waitingView = findViewById(R.id.activity_order_details_waiting);
        tipTitle = findViewById(R.id.activity_order_details_tip_text);
        tipTitleView = findViewById(R.id.activity_order_details_tip);
        voucherTitle = findViewById(R.id.activity_order_details_voucher_text);
        voucherView = findViewById(R.id.activity_order_details_voucher);
        savedPriceTitle = findViewById(R.id.activity_order_details_discount_text);
        savedPriceView = findViewById(R.id.activity_order_details_discount);
        towardsPriceTitle = findViewById(R.id.activity_order_details_towards_text);
        towardsPriceView = findViewById(R.id.activity_order_details_towards);
        returnPriceTitle = findViewById(R.id.activity_order_details_return_text);
        returnPriceView = findViewById(R.id.activity_order_details_return);
        price = findViewById(R.id.activity_order_details_total_price);
        userInformationLayout = findViewById(R.id.activity_order_details_rating_layout);
        userName = findViewById(R.id.activity_order_details_user_name);
        ratingBar = findViewById(R.id.activity_order_details_rating_bar);
        // Picks a bold font that matches the app language for the total price and its label; any
        // other language keeps the layout's font.
        if (IdealPartner.getInstance().getLang().equals(getResources().getString(R.string.armenian_lang_code))) {
            Typeface typeface = ResourcesCompat.getFont(this, R.font.montserrat_arm_bold_font);
            price.setTypeface(typeface);
            TextView priceText = findViewById(R.id.activity_order_details_total_price_text);
            priceText.setTypeface(typeface);
        } else if (IdealPartner.getInstance().getLang().equals(getResources().getString(R.string.english_lang_code))) {
            Typeface typeface = ResourcesCompat.getFont(this, R.font.quicksand_bold_font);
            price.setTypeface(typeface);
            TextView priceText = findViewById(R.id.activity_order_details_total_price_text);
            priceText.setTypeface(typeface);
        } else if (IdealPartner.getInstance().getLang().equals(getResources().getString(R.string.russian_lang_code))) {
            Typeface typeface = ResourcesCompat.getFont(this, R.font.rubik_bold_font);
            price.setTypeface(typeface);
            TextView priceText = findViewById(R.id.activity_order_details_total_price_text);
            priceText.setTypeface(typeface);
        }
        progressBar = findViewById(R.id.activity_order_details_loading);
        changeTimeView = findViewById(R.id.activity_order_details_order_change_time);
        changeTimeCloseButton = findViewById(R.id.activity_order_details_order_change_time_close_button);
        changeTimeCloseButton.setOnClickListener(this);
        paymentMethod = findViewById(R.id.activity_order_details_payment_method);
        isPaidLayout = findViewById(R.id.activity_order_details_payment_is_paid_layout);
        isPaidIcon = findViewById(R.id.activity_order_details_payment_is_paid_icon);
        isPaid = findViewById(R.id.activity_order_details_payment_is_paid);
        changeTimeButton = findViewById(R.id.activity_order_details_order_change_time_button);
        changeTimeButton.setOnClickListener(this);
        commentLayout = findViewById(R.id.activity_order_details_comment_layout);
        comment = findViewById(R.id.activity_order_details_comment);
        galleryLayout = findViewById(R.id.activity_order_details_gallery_layout);
        galleryRecyclerView = findViewById(R.id.activity_order_details_gallery_recycler_view);
        startWaitingButtonLayout = findViewById(R.id.activity_order_details_start_waiting_button_layout);
        startWaitingButton = findViewById(R.id.activity_order_details_start_waiting_button);
        startWaitingButton.setOnClickListener(this);
        startWaitingButtonLoading = findViewById(R.id.activity_order_details_start_waiting_button_loading);
        startOrderButtonLayout = findViewById(R.id.activity_order_details_start_order_button_layout);
        startOrderButton = findViewById(R.id.activity_order_details_start_order_button);
        startOrderButton.setOnClickListener(this);
        startOrderButtonLoading = findViewById(R.id.activity_order_details_start_order_button_loading);
        // Tints the start-button spinner white so it shows against the button background.
        startOrderButtonLoading.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        mapViewLayout = findViewById(R.id.activity_order_details_map_view_layout);
        mapView = findViewById(R.id.activity_order_details_map_view);
    }


    /**
     * Runs twice on the id path: first without a model to start the fetch, and again from
     * showOrderDetailsFromId once the order has arrived.
     */
    private void initViewState() {
        // Status and id come from the model when one exists, otherwise from the intent extras
        // "orderStatus" and "OrderID".
        if (mHistoryOngoingModel != null) {
            mOrderStatus = mHistoryOngoingModel.getStatus();
            mOrderId = mHistoryOngoingModel.get_id();
        } else {
            mOrderStatus = getIntent().getStringExtra("orderStatus");
            mOrderId = getIntent().getStringExtra("OrderID");
        }

        if (mHistoryOngoingModel != null) {
            // The toolbar, the content and the services list are set up only once a model exists.
            initToolBar();
            nestedScrollView.setVisibility(View.VISIBLE);
            startOrderButtonLayout.setVisibility(View.VISIBLE);
            loadData();
            initServicesAdapter();

        } else {
            // Hides the content and both action buttons and shows the spinner until
            // showOrderDetailsFromId brings the order.
            nestedScrollView.setVisibility(View.GONE);
            startOrderButtonLayout.setVisibility(View.GONE);
            startWaitingButtonLayout.setVisibility(View.GONE);

            progressBar.setVisibility(View.VISIBLE);

            mPresenter.getOrderDetailsFromId(mOrderId);
        }

        // Button state depends on whether the order has started and on its status. Statuses that
        // no branch matches leave the buttons as the layout or an earlier call left them.
        if (mHistoryOngoingModel != null)
            if (mHistoryOngoingModel.isStart() || mOrderStatus.equals(OrderStatus.STARTED.toString())) {
                changeTimeButton.setVisibility(View.GONE);
                // STARTED gives a finish button, the waiting button when the order allows waiting,
                // and the phone menu item.
                if (mOrderStatus.equals(OrderStatus.STARTED.toString())) {
                    startOrderButton.setText(getResources().getString(R.string.finish));
                    startOrderButtonLayout.setAlpha(1);
                    if (mHistoryOngoingModel.isWaiting()) {
                        startWaitingButtonLayout.setVisibility(View.VISIBLE);
                    }
                    mShowMenuIcon = true;
                    invalidateOptionsMenu();
                } else if (mOrderStatus.equals(OrderStatus.WAITING_FINISHED.toString())) {
                    startOrderButtonLayout.setVisibility(View.GONE);
                    startWaitingButtonLayout.setVisibility(View.GONE);
                } else {
                    startOrderButton.setText(getResources().getString(R.string.recall));
                    startOrderButtonLayout.setAlpha(1);
                }
            } else {
                // A not-taken order can be started and may get a proposed time before starting.
                if (mOrderStatus.equals(OrderStatus.NOT_TAKEN_MASTER_ATTACHED.toString())) {
                    startOrderButton.setText(getResources().getString(R.string.start_order));
                    startOrderButtonLayout.setAlpha(1);
                    changeTimeButton.setVisibility(View.VISIBLE);
                } else if (mOrderStatus.equals(OrderStatus.NOT_TAKEN.toString())) {
                    startOrderButton.setText(getResources().getString(R.string.start_order));
                    startOrderButtonLayout.setAlpha(1);
                    changeTimeButton.setVisibility(View.VISIBLE);
                } else if (mOrderStatus.equals(OrderStatus.FINISHED.toString())) {
                    startOrderButtonLayout.setVisibility(View.GONE);
                    startWaitingButtonLayout.setVisibility(View.GONE);
                    changeTimeButton.setVisibility(View.GONE);
                } else if (mOrderStatus.equals(OrderStatus.WAITING_FINISHED.toString())) {
                    startOrderButtonLayout.setVisibility(View.GONE);
                    startWaitingButtonLayout.setVisibility(View.GONE);
                    changeTimeButton.setVisibility(View.GONE);
                }
            }

        // Runs last, so for history orders it overrides every button choice made above, and it
        // also hides the map.
        if (mIsFromHistory) {
            startOrderButtonLayout.setVisibility(View.GONE);
            startWaitingButtonLayout.setVisibility(View.GONE);
            mapViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every order view from mHistoryOngoingModel and prepares the map and the default picker
     * date. It needs a non-null model whose category list has at least one entry and whose end
     * point is set.
     */
    private void loadData() {
        List<Translate> categories = mHistoryOngoingModel.getCategories();
        // The loop appends, and on the id path the order is loaded twice (see onResume).
        categoriesView.setText("");
        // Joins the translated category names, adding " / " after each one.
        for (int i = 0; i < categories.size(); i++) {
            categoriesView.setText(String.format("%s%s / ", categoriesView.getText().toString(), TranslateUtil.getTranslateFromLanguage(this, categories.get(i))));
        }

        // Cuts the last two characters of the joined text. For example, "A / B / " becomes "A / B
        // ", keeping the space before the final slash.
        categoriesView.setText(categoriesView.getText().toString().substring(0, categoriesView.getText().toString().length() - 2));
        // With a named start point, both addresses and the connecting line are shown. Otherwise
        // the order has one address: the end point goes in the start slot and the rest is hidden.
        if (mHistoryOngoingModel.getStartPoint() != null && mHistoryOngoingModel.getStartPoint().getName() != null) {
            startPoint.setText(mHistoryOngoingModel.getStartPoint().getName());
            endPoint.setText(mHistoryOngoingModel.getEndPoint().getName());
            endPoint.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            endPointView.setVisibility(View.VISIBLE);
        } else {
            startPoint.setText(mHistoryOngoingModel.getEndPoint().getName());
            endPoint.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            endPointView.setVisibility(View.GONE);
        }

        // Server time "yyyy-MM-ddTHH:mm" is shown as day, short month and 24-hour time.
        date.setText(DateTimeUtil.convertServerDate(mHistoryOngoingModel.getOrderTime(), "yyyy-MM-dd'T'HH:mm", "dd MMM HH:mm"));

        // A time already proposed for the order is shown; otherwise the label stays hidden until
        // the pickers fill it.
        if (mHistoryOngoingModel.getAvailableTime() != null) {
            changeTimeView.setText(DateTimeUtil.convertServerDate(mHistoryOngoingModel.getAvailableTime(), "yyyy-MM-dd'T'HH:mm", "dd MMM HH:mm"));
            changeTimeView.setVisibility(View.VISIBLE);
        } else {
            changeTimeView.setVisibility(View.GONE);
        }

        // Non-trip orders compute their total locally from services, discounts and tips. Trip
        // orders show the server's distance and breakdown.
        if (!mIsTripService) {
            durations.setVisibility(View.GONE);
            price.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(getTotalPrice()), getResources().getString(R.string.many)));
        } else {
            durations.setVisibility(View.VISIBLE);
            durations.setText(String.format("%s %s", mHistoryOngoingModel.getCalculatedData().getKm(), getResources().getString(R.string.km)));

            setPrices(mHistoryOngoingModel.getCalculatedData());
        }

        if (mHistoryOngoingModel.getDescription() != null && !mHistoryOngoingModel.getDescription().isEmpty()) {
            comment.setText(mHistoryOngoingModel.getDescription());
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
        }

        // Card orders show a paid or failed badge, and only a FINISHED order can show paid. Any
        // payment code not matched below is labelled cash.
        if (mHistoryOngoingModel.getPaymentSystem() == PaymentTypeEnum.CARD.getInt()) {
            paymentMethod.setText(getResources().getString(R.string.credit_card));
            isPaidLayout.setVisibility(View.VISIBLE);
            if (mHistoryOngoingModel.getStatus().equals(OrderStatus.FINISHED.toString())) {
                if (mHistoryOngoingModel.isPaymentFailed()) {
                    isPaid.setText(getResources().getString(R.string.failed));
                    isPaid.setTextColor(getResources().getColor(R.color.red));
                    isPaidIcon.setImageDrawable(getResources().getDrawable(R.drawable.failed));
                } else {
                    isPaid.setText(getResources().getString(R.string.paid));
                    isPaid.setTextColor(getResources().getColor(R.color.green_2));
                    isPaidIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_paid));
                }
            } else {
                isPaid.setText(getResources().getString(R.string.failed));
                isPaid.setTextColor(getResources().getColor(R.color.red));
                isPaidIcon.setImageDrawable(getResources().getDrawable(R.drawable.failed));
            }
        } else if (mHistoryOngoingModel.getPaymentSystem() == PaymentTypeEnum.IDRAM.getInt()) {
            paymentMethod.setText(getResources().getString(R.string.idram));
            isPaidLayout.setVisibility(View.GONE);
        } else if (mHistoryOngoingModel.getPaymentSystem() == PaymentTypeEnum.BANK_TRANSFER.getInt()) {
            paymentMethod.setText(getResources().getString(R.string.payment_by_transfer));
            isPaidLayout.setVisibility(View.GONE);
        } else {
            paymentMethod.setText(getResources().getString(R.string.cash));
            isPaidLayout.setVisibility(View.GONE);
        }

        // Applied after the payment switch, so this flag overrides the label for any payment code.
        if (mHistoryOngoingModel.isPEMaster())
            paymentMethod.setText(getResources().getString(R.string.payment_by_transfer));

        // The customer block appears if there is either a rating of at least one star or a
        // non-empty name. Each part is then shown or hidden on its own.
        if ((mHistoryOngoingModel.getUser() != null && mHistoryOngoingModel.getUser().getStars() >= 1) ||
                (mHistoryOngoingModel.getUser() != null && mHistoryOngoingModel.getUser().getName() != null && !mHistoryOngoingModel.getUser().getName().isEmpty())) {
            if (mHistoryOngoingModel.getUser().getName() != null && !mHistoryOngoingModel.getUser().getName().isEmpty()) {
                userName.setVisibility(View.VISIBLE);
                // Only the name is checked, so the surname text is added as it is.
                userName.setText(String.format("%s %s", mHistoryOngoingModel.getUser().getName(), mHistoryOngoingModel.getUser().getSurname()));
            } else {
                userName.setVisibility(View.GONE);
            }
            if (mHistoryOngoingModel.getUser().getStars() >= 1) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(mHistoryOngoingModel.getUser().getStars());
            } else {
                ratingBar.setVisibility(View.GONE);
            }
            userInformationLayout.setVisibility(View.VISIBLE);
        } else {
            userInformationLayout.setVisibility(View.GONE);
        }

        // Images appear in a three-column grid. Tapping one opens the full-screen viewer at that
        // position.
        if (mHistoryOngoingModel.getImages() != null && mHistoryOngoingModel.getImages().size() > 0) {
            OrderGalleryAdapter galleryAdapter = new OrderGalleryAdapter(this, mHistoryOngoingModel.getImages(), position -> loadFullScreenImageActivity(mHistoryOngoingModel.getImages(), position));
            galleryRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // Nested scrolling is off so the grid scrolls together with the outer
            // NestedScrollView.
            galleryRecyclerView.setNestedScrollingEnabled(false);
            galleryRecyclerView.setAdapter(galleryAdapter);
            galleryLayout.setVisibility(View.VISIBLE);
        } else {
            galleryLayout.setVisibility(View.GONE);
        }

        // Resumes the timer from the server's waiting seconds converted to milliseconds. For
        // example, 90 s becomes setWaiting(90000), and the runnable starts at "1:30".
        if (mHistoryOngoingModel.isWaitingStarted()) {
            setWaiting(mHistoryOngoingModel.getCalculatedData().getWaitingSeconds() * 1000);
        }

        // %S upper-cases the button label. The amount already charged for waiting is shown in
        // brackets.
        if (mHistoryOngoingModel.getCalculatedData() != null && mHistoryOngoingModel.getCalculatedData().getWaitingAmount() > 0)
            startWaitingButton.setText(String.format("%S (%s %s)", getResources().getString(R.string.start_waiting), PriceCommaHelper.getPriceWhitComma(mHistoryOngoingModel.getCalculatedData().getWaitingAmount()), getResources().getString(R.string.many)));

        // The map is ready only in this callback, so markers and the camera are set inside it.
        mapView.getMapAsync(googleMap -> {
            mGoogleMap = googleMap;
            GoogleMapOptions options = new GoogleMapOptions();
            options.liteMode(true);
            mGoogleMap.setMapType(options.getMapType());
            // Geo lists are read as index 0 latitude and index 1 longitude. Both points give two
            // markers fitted into view; only the end point gives one marker at zoom 16; with
            // neither, the map is left empty.
            if (mHistoryOngoingModel.getEndPoint() != null && mHistoryOngoingModel.getEndPoint().getGeo() != null && mHistoryOngoingModel.getStartPoint() != null && mHistoryOngoingModel.getStartPoint().getGeo() != null) {
                mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(mHistoryOngoingModel.getEndPoint().getGeo().get(0), mHistoryOngoingModel.getEndPoint().getGeo().get(1)))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker)));
                mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(mHistoryOngoingModel.getStartPoint().getGeo().get(0), mHistoryOngoingModel.getStartPoint().getGeo().get(1)))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker)));
                animateCamera();
            } else if (mHistoryOngoingModel.getEndPoint() != null && mHistoryOngoingModel.getEndPoint().getGeo() != null) {
                mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(mHistoryOngoingModel.getEndPoint().getGeo().get(0), mHistoryOngoingModel.getEndPoint().getGeo().get(1)))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker)));
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(
                        new LatLng(mHistoryOngoingModel.getEndPoint().getGeo().get(0), mHistoryOngoingModel.getEndPoint().getGeo().get(1)), 16);
                mGoogleMap.animateCamera(center);
            }

        });

        // Default for the time pickers; openDatePicker replaces it with now on its first opening.
        mSelectedDate = new Date(DateTimeUtil.convertStringToDate(mHistoryOngoingModel.getOrderTime(), "yyyy-MM-dd'T'HH:mm").getTime());
    }

    /**
     * Fits both known points into view with 100 px padding. Callers reach it only when both points
     * have coordinates, so the bounds are never empty.
     */
    private void animateCamera() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (mHistoryOngoingModel.getStartPoint() != null && mHistoryOngoingModel.getStartPoint().getGeo() != null)
            builder.include(new LatLng(mHistoryOngoingModel.getStartPoint().getGeo().get(0), mHistoryOngoingModel.getStartPoint().getGeo().get(1)));
        if (mHistoryOngoingModel.getEndPoint() != null && mHistoryOngoingModel.getEndPoint().getGeo() != null)
            builder.include(new LatLng(mHistoryOngoingModel.getEndPoint().getGeo().get(0), mHistoryOngoingModel.getEndPoint().getGeo().get(1)));
        LatLngBounds bounds = builder.build();
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 100);
        // Bounds updates need the map to have a size, so the camera moves only after the map
        // reports it has loaded.
        mGoogleMap.setOnMapLoadedCallback(() -> {
            mGoogleMap.moveCamera(cu);
            mGoogleMap.animateCamera(cu);
        });
    }

    private void initServicesAdapter() {
        // The count listener does nothing, so the services list is display-only here.
        HistoryOngoingServicesAdapter servicesAdapter = new HistoryOngoingServicesAdapter(this, mHistoryOngoingModel.getServices(), (servicesModel, count) -> {
        });
        servicesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        servicesRecyclerView.setAdapter(servicesAdapter);
    }

    /**
     * Returns the amount payable for a non-trip order and, as it goes, shows or hides the
     * subtotal, tip, sale and voucher rows.
     */
    private int getTotalPrice() {
        int price = 0;
        for (int i = 0; i < mHistoryOngoingModel.getServices().size(); i++) {
            // Subtotal is quantity times unit cost summed over services. For example, 2 × 1500
            // plus 1 × 2000 gives 5000.
            price += mHistoryOngoingModel.getServices().get(i).getQuantity() * mHistoryOngoingModel.getServices().get(i).getService().getCost();

        }

        // The tip is shown separately and added only at the end, so discounts never reduce it.
        int tips = mHistoryOngoingModel.getExtraAmount();

        if (tips > 0) {
            subTotalTitle.setVisibility(View.VISIBLE);
            subTotalView.setVisibility(View.VISIBLE);
            tipTitle.setVisibility(View.VISIBLE);
            tipTitleView.setVisibility(View.VISIBLE);
            subTotalView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(price), getResources().getString(R.string.many)));
            tipTitleView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(tips), getResources().getString(R.string.many)));
        } else {
            subTotalTitle.setVisibility(View.GONE);
            subTotalView.setVisibility(View.GONE);
            tipTitle.setVisibility(View.GONE);
            tipTitleView.setVisibility(View.GONE);
        }

        // STATIC subtracts the sale amount as it is; PERCENT takes that percent of the subtotal
        // with integer division. For example, 15% of 5000 is 750, leaving 4250, and 15% of 3333 is
        // 499. Another sale type leaves the discount at 0, though its row still shows.
        if (mHistoryOngoingModel.getSaleAmount() > 0) {
            subTotalTitle.setVisibility(View.VISIBLE);
            subTotalView.setVisibility(View.VISIBLE);
            savedPriceTitle.setVisibility(View.VISIBLE);
            savedPriceView.setVisibility(View.VISIBLE);
            voucherTitle.setVisibility(View.GONE);
            voucherView.setVisibility(View.GONE);
            int discount = 0;
            subTotalView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(price), getResources().getString(R.string.many)));
            if (mHistoryOngoingModel.getSaleType() == SaleTypeEnum.STATIC.getInt())
                discount = mHistoryOngoingModel.getSaleAmount();
            else if (mHistoryOngoingModel.getSaleType() == SaleTypeEnum.PERCENT.getInt())
                discount = (mHistoryOngoingModel.getSaleAmount() * price) / 100;

            price = price - discount;
            savedPriceView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(discount), getResources().getString(R.string.many)));
        }

        // A promo amount is taken from the already discounted price, and this branch hides the
        // sale rows and shows the discounted figure as the subtotal.
        if (mHistoryOngoingModel.getPromoCodeAmount() > 0) {
            subTotalTitle.setVisibility(View.VISIBLE);
            subTotalView.setVisibility(View.VISIBLE);
            savedPriceTitle.setVisibility(View.GONE);
            savedPriceView.setVisibility(View.GONE);
            voucherTitle.setVisibility(View.VISIBLE);
            voucherView.setVisibility(View.VISIBLE);
            subTotalView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(price), getResources().getString(R.string.many)));
            price = price - mHistoryOngoingModel.getPromoCodeAmount();
            voucherView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(mHistoryOngoingModel.getPromoCodeAmount()), getResources().getString(R.string.many)));
        }

        // Worked example: 5000 with a 10% sale gives 4500; with a 300 promo that becomes 4200; a
        // 200 tip makes the result 4400.
        if (tips > 0) {
            price += tips;
        }
        return price;
    }

    /**
     * Shows the server's trip breakdown. The displayed total is the model's total, not anything
     * computed here.
     */
    private void setPrices(CalculateOrderModel model) {
        // Rebuilds the amount before discounts and extras by adding the savings back and taking
        // the tip and waiting out. For example, total 5300 with saved 500, promo 0, extra 300 and
        // waiting 200 gives 5300.
        int prices = model.getTotal() + model.getSavedPrice() + model.getPromoCodeSavedPrice() - model.getExtraPrice() - model.getWaitingAmount();
        // The two out-of-region rows always appear together. The second row shows the trip price.
        if (model.getOutOfRegionPrice() == 0) {
            towardsPriceTitle.setVisibility(View.GONE);
            towardsPriceView.setVisibility(View.GONE);
            returnPriceTitle.setVisibility(View.GONE);
            returnPriceView.setVisibility(View.GONE);
        } else {
            towardsPriceTitle.setVisibility(View.VISIBLE);
            towardsPriceView.setVisibility(View.VISIBLE);
            returnPriceTitle.setVisibility(View.VISIBLE);
            returnPriceView.setVisibility(View.VISIBLE);
            towardsPriceView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(model.getOutOfRegionPrice()), getResources().getString(R.string.many)));
            returnPriceView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(model.getTripPrice()), getResources().getString(R.string.many)));
        }

        if (model.getSavedPrice() > 0) {
            savedPriceView.setVisibility(View.VISIBLE);
            savedPriceTitle.setVisibility(View.VISIBLE);
            savedPriceView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(model.getSavedPrice()), getResources().getString(R.string.many)));
            subTotalView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(prices), getResources().getString(R.string.many)));
        } else {
            savedPriceView.setVisibility(View.GONE);
            savedPriceTitle.setVisibility(View.GONE);
        }

        if (model.getPromoCodeSavedPrice() > 0) {
            voucherTitle.setVisibility(View.VISIBLE);
            voucherView.setVisibility(View.VISIBLE);
            voucherView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(model.getPromoCodeSavedPrice()), getResources().getString(R.string.many)));
            subTotalView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(prices), getResources().getString(R.string.many)));
        } else {
            voucherTitle.setVisibility(View.GONE);
            voucherView.setVisibility(View.GONE);
        }

        // The waiting and tip blocks each hide the subtotal when they have no amount. Only the
        // block after them decides its final visibility.
        if (model.getWaitingAmount() > 0) {
            subTotalTitle.setVisibility(View.VISIBLE);
            subTotalView.setVisibility(View.VISIBLE);
            waitingTitle.setVisibility(View.VISIBLE);
            waitingView.setVisibility(View.VISIBLE);
            subTotalView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(prices), getResources().getString(R.string.many)));
            waitingView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(model.getWaitingAmount()), getResources().getString(R.string.many)));
        } else {
            subTotalTitle.setVisibility(View.GONE);
            subTotalView.setVisibility(View.GONE);
            waitingTitle.setVisibility(View.GONE);
            waitingView.setVisibility(View.GONE);
        }

        if (model.getExtraPrice() > 0) {
            subTotalTitle.setVisibility(View.VISIBLE);
            subTotalView.setVisibility(View.VISIBLE);
            tipTitle.setVisibility(View.VISIBLE);
            tipTitleView.setVisibility(View.VISIBLE);
            subTotalView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(prices), getResources().getString(R.string.many)));
            tipTitleView.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(model.getExtraPrice()), getResources().getString(R.string.many)));
        } else {
            subTotalTitle.setVisibility(View.GONE);
            subTotalView.setVisibility(View.GONE);
            tipTitle.setVisibility(View.GONE);
            tipTitleView.setVisibility(View.GONE);
        }

        // The subtotal shows when any of the four amounts is positive, which undoes the hiding
        // done by the blocks above.
        if (model.getPromoCodeSavedPrice() > 0 || model.getSavedPrice() > 0 || model.getExtraPrice() > 0 || model.getWaitingAmount() > 0) {
            subTotalTitle.setVisibility(View.VISIBLE);
            subTotalView.setVisibility(View.VISIBLE);
        } else {
            subTotalTitle.setVisibility(View.GONE);
            subTotalView.setVisibility(View.GONE);
        }

        price.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(model.getTotal()), getResources().getString(R.string.many)));
    }

    private void call() {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. Any exception, such as
            // a missing user or no app to handle the intent, is swallowed, so the tap does
            // nothing.
            startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + mHistoryOngoingModel.getUser().getPhone())));
        } catch (Exception ignored) {
        }
    }

    /**
     * Picks a day from today up to a fixed last day, then hands over to showHourPicker. Together
     * they fill mSelectedDate and the proposed available time.
     */
    @SuppressLint("SetTextI18n")
    private void openDatePicker() {
        Calendar gregorianCalendar = GregorianCalendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Fixed last day the picker allows.
        calendar.set(2025, Calendar.DECEMBER, 31);

        // On the first opening there is no dialog yet, so the selection restarts from now rather
        // than the order time; later openings reuse the dialog and the previous choice.
        if (mSelectedDate == null || pickerDialog == null) {
            mSelectedDate = new Date();

            pickerDialog = new DatePickerDialog(this, null, gregorianCalendar.get(Calendar.YEAR), gregorianCalendar.get(Calendar.MONTH), gregorianCalendar.get(Calendar.DAY_OF_MONTH));
        }

        pickerDialog.getDatePicker().setMaxDate(calendar.getTime().getTime());
        // The minimum is the current moment, so past days cannot be chosen.
        pickerDialog.getDatePicker().setMinDate(gregorianCalendar.getTime().getTime());

        // An AlertDialog's buttons exist only once it is shown, so the listeners below are
        // attached after show.
        pickerDialog.show();

        // Replacing the positive button's listener stops the dialog from closing by itself, hence
        // the explicit dismiss. The date is read straight from the picker because the dialog was
        // built with a null callback.
        pickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Date.setYear counts years from 1900, so the picker's year is shifted before it is
            // stored.
            mSelectedDate.setYear(pickerDialog.getDatePicker().getYear() - 1900);
            mSelectedDate.setMonth(pickerDialog.getDatePicker().getMonth());
            mSelectedDate.setDate(pickerDialog.getDatePicker().getDayOfMonth());
            pickerDialog.dismiss();
            showHourPicker();
        });
        // Hides the cancel button, so the dialog can only be confirmed or dismissed.
        pickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
    }

    /**
     * Opens a 24-hour time picker preset to the hour and minute in mSelectedDate.
     */
    public void showHourPicker() {

        Calendar selectedTime = Calendar.getInstance();
        selectedTime.setTime(mSelectedDate);


        int hour = selectedTime.get(Calendar.HOUR_OF_DAY);
        int minute = selectedTime.get(Calendar.MINUTE);

        @SuppressLint("SimpleDateFormat")
        TimePickerDialog.OnTimeSetListener listener = (view, hourOfDay, minutes) -> {
            // Acts only while the picker view is on screen.
            if (view.isShown()) {


                Date date = new Date();
                date.setTime(mSelectedDate.getTime());
                date.setHours(hourOfDay);
                date.setMinutes(minutes);
                // Changes the shared date in place, keeping the day chosen in the date picker.
                mSelectedDate.setHours(hourOfDay);
                mSelectedDate.setMinutes(minutes);


                SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM HH:mm");
                String dateStr = displayFormat.format(mSelectedDate);

                changeTimeButton.setVisibility(View.GONE);
                changeTimeView.setVisibility(View.VISIBLE);
                changeTimeCloseButton.setVisibility(View.VISIBLE);

                changeTimeView.setText(dateStr);
                // The proposed time is sent as a full timestamp with milliseconds and zone offset,
                // unlike the short form shown in the label.
                mStartOrderModel.setAvailableTime(DateTimeUtil.convertDateToString(mSelectedDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            }
        };
        TimePickerDialog timePicker = new TimePickerDialog(this, listener, hour, minute, true);
        if (timePicker.getWindow() != null) {
            timePicker.getWindow().setBackgroundDrawableResource(R.color.white);
        }
        timePicker.show();
    }

    private void loadFullScreenImageActivity(List<String> images, int position) {
        Intent intent = new Intent(this, FullScreenImageActivity.class);
        // The cast needs the list to be an ArrayList at runtime.
        intent.putStringArrayListExtra("MasterPortfolio", (ArrayList<String>) images);
        intent.putExtra("SelectImagePosition", position);
        startActivity(intent);
    }

    /**
     * Presenter callback for the id path. It stores the order, takes its trip flag, and runs
     * initViewState again, which now follows the model branch.
     */
    @Override
    public void showOrderDetailsFromId(HistoryOngoingModel orderDetails) {
        progressBar.setVisibility(View.GONE);
        mHistoryOngoingModel = orderDetails;
        mIsTripService = orderDetails.isTrip();
        // Set before initViewState, although loadData sets it again from the same order time.
        mSelectedDate = new Date(DateTimeUtil.convertStringToDate(mHistoryOngoingModel.getOrderTime(), "yyyy-MM-dd'T'HH:mm").getTime());

        nestedScrollView.setVisibility(View.VISIBLE);
        startOrderButtonLayout.setVisibility(View.VISIBLE);

        initViewState();
    }

    @Override
    public void startOrder(Boolean isBlocked) {
        // When not blocked, the order switches to the recall state and cannot be rescheduled. When
        // blocked, a dialog about the negative balance appears instead; only the unblocked path
        // hides the start-button spinner here.
        if (!isBlocked) {
            changeTimeCloseButton.setVisibility(View.GONE);
            changeTimeButton.setVisibility(View.GONE);
            startOrderButton.setText(getResources().getString(R.string.recall));
            startOrderButton.setVisibility(View.VISIBLE);
            startOrderButtonLayout.setAlpha(1);
            startOrderButtonLoading.setVisibility(View.INVISIBLE);

            // Marks the local model as started, so onClick treats the next tap by its recall text.
            mHistoryOngoingModel.setStart(true);
        } else
            new BalanceNegativeDialog(this).show();

    }

    /**
     * Restores the start button and opens a rating dialog that cannot be cancelled. The chosen
     * rating is sent with finishOrder for this order's id.
     */
    private void openRateDialog() {
        startOrderButton.setVisibility(View.VISIBLE);
        startOrderButtonLoading.setVisibility(View.INVISIBLE);
        mFinishOrderDialog = new FinishOrderDialog(this, rate -> {
            RateModel rateModel = new RateModel();
            // Ratings below one are raised to one star; for example, 0 is sent as 1.
            if (rate < 1)
                rateModel.setStars(1);
            else
                rateModel.setStars(rate);
            mPresenter.finishOrder(rateModel, mHistoryOngoingModel.get_id());
        });
        mFinishOrderDialog.setCancelable(false);
        mFinishOrderDialog.show();
    }

    @Override
    public void finishOrder() {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK leaves the home screen as the only activity, so back does not
        // return to a finished order.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setWaiting(int millisecond) {
        mIsStartWaiting = true;
        // A timer that an earlier call started stops first, as deleteWaiting only stops the latest.
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
        mHandler = new Handler();
        // Backdating the start by the waiting already counted lets the runnable show total waiting
        // time, not time since this screen opened.
        mStartTime = SystemClock.uptimeMillis() - millisecond;
        mHandler.postDelayed(mRunnable, 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void deleteWaiting(int waitingAmount) {
        mIsStartWaiting = false;
        // Expects setWaiting to have created mHandler earlier. The label then shows the waiting
        // amount the presenter returned.
        mHandler.removeCallbacks(mRunnable);

        startWaitingButton.setText(String.format("%S (%s %s)", getResources().getString(R.string.start_waiting), PriceCommaHelper.getPriceWhitComma(waitingAmount), getResources().getString(R.string.many)));
    }

    @Override
    public void cancelAttachedMaster() {
        Intent intent = new Intent(this, HomeActivity.class);
        // After the provider is detached, the app returns to a fresh home task in the same way as
        // after finishing.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Hides the button but keeps its space, so the spinner appears in the same place.
     */
    private void showStartOrderButtonLoading() {
        startOrderButton.setVisibility(View.INVISIBLE);
        startOrderButtonLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStartOrderButtonLoading() {
        startOrderButton.setVisibility(View.VISIBLE);
        startOrderButtonLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(String appErrorMessage) {
        Toast.makeText(this, appErrorMessage, Toast.LENGTH_SHORT).show();
        // Makes rescheduling possible again after a failed start, and stops the spinner in the
        // finish dialog if it was opened.
        changeTimeButton.setEnabled(true);

        if (mFinishOrderDialog != null)
            mFinishOrderDialog.hideLoading();
    }

    private void showStartWaitingButtonLoading() {
        startWaitingButton.setVisibility(View.INVISIBLE);
        startWaitingButtonLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStartWaitingButtonLoading() {
        startWaitingButton.setVisibility(View.VISIBLE);
        startWaitingButtonLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * Only shows the message; the waiting button's loading state is left to
     * hideStartWaitingButtonLoading.
     */
    @Override
    public void onErrorStartWaiting(String appErrorMessage) {
        Toast.makeText(this, appErrorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // If the call permission has just been granted, the dial attempt is repeated.
            case Constants.CALL_REQUEST_CODE:
                if (PermissionUtil.isCallPermission(this))
                    call();
                break;
        }

    }

    /**
     * Created as a field initializer, so it exists before onCreate registers it. It reacts to
     * STARTED, CANCELED and NOT_A_MEMBER and ignores other statuses apart from storing them.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast status replaces the stored one, so later taps in onClick follow the
            // pushed status.
            mOrderStatus = intent.getStringExtra("orderStatus");
            if (mOrderStatus.equals(OrderStatus.STARTED.toString())) {
                startOrderButton.setText(getResources().getString(R.string.finish));
                startOrderButtonLayout.setAlpha(1);
                // While the order is still loading there is no model yet; the loaded order then
                // sets the buttons from its own status.
                if (mHistoryOngoingModel != null && mHistoryOngoingModel.isWaiting()) {
                    startWaitingButtonLayout.setVisibility(View.VISIBLE);
                }
                mShowMenuIcon = true;
                invalidateOptionsMenu();
            } else if (mOrderStatus.equals(OrderStatus.CANCELED.toString()) || mOrderStatus.equals(OrderStatus.NOT_A_MEMBER.toString())) {
                CancelOrderDialog dialog = new CancelOrderDialog(OrderDetailsActivity.this, intent.getStringExtra("description"), () -> finish());
                dialog.setOnDismissListener(dialogInterface -> {
                    finish();
                });
                dialog.show();
            }
        }
    };

}
