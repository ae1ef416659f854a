/*
 * Drives OrderDetailsActivity under Robolectric against the HTTP backend run by mServer. Each test
 * opens the screen either with an order model read from that backend (fromList) or with only an
 * order id, then checks rendered text, map markers, dialogs, started intents and the order's
 * status on the server. Every test signs in first and keeps the token in mToken, so serverOrder
 * can read an order back with a Bearer header. open() passes each intent through a Parcel before
 * the screen sees it. restartWith replaces the server with one loaded from an edited copy of the
 * data file and then signs in again.
 */
package am.armboldmind.idealpartner.orders;

import am.armboldmind.idealpartner.AppTestSupport;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.backendstub.BackendServer;
import am.armboldmind.idealpartner.model.historyOngoingModels.HistoryOngoingModel;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.helpers.BalanceNegativeDialog;
import am.armboldmind.idealpartner.shared.customViews.ratingBar.MaterialRatingBar;
import am.armboldmind.idealpartner.shared.notificationServices.NotificationMessagingService;
import am.armboldmind.idealpartner.view.activities.fullScreenImageActivity.FullScreenImageActivity;
import am.armboldmind.idealpartner.view.activities.homeActivity.HomeActivity;
import am.armboldmind.idealpartner.view.activities.newOrdersActivity.NewOrdersActivity;
import am.armboldmind.idealpartner.view.activities.orderDetailsActivity.OrderDetailsActivity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Order details against the backend stand-in: shown from a list's model or fetched by id,
 * start with a chosen time, recall, negative balance, waiting, finish, call, gallery, map and the
 * status-change push.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest extends AppTestSupport {

    /**
     * Set by signInFirst and again by restartWith; serverOrder sends it on every request, so it
     * must belong to the server currently running.
     */
    private String mToken;

    @Before
    public void signInFirst() throws Exception {
        // Signing in happens before every test; the returned token is kept for serverOrder.
        mToken = signIn();
    }

    @Test
    public void newOrderFromTheListStartsAndIsRecalled() {
        NewOrdersActivity list = Robolectric.buildActivity(NewOrdersActivity.class).setup().get();
        RecyclerView orders = list.findViewById(R.id.activity_new_orders_list);
        // The list fills after an asynchronous load, so the test waits for a non-empty adapter
        // before touching it.
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
        // RecyclerView creates no view holders before measure and layout, so
        // findViewHolderForAdapterPosition would return null without this step.
        layOut(orders);
        orders.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailsActivity details = open(nextStarted(list));
        TextView button = details.findViewById(R.id.activity_order_details_start_order_button);
        assertEquals("Սկսել պատվերը", button.getText().toString());

        button.performClick();
        waitFor(() -> "Հետ կանչել".equals(button.getText().toString()) && button.isShown());
        // Starting moves the order on the server from "not taken" to "not taken master attached";
        // recalling it afterwards restores "not taken" and sends the user to Home.
        assertEquals("not taken master attached", serverOrder("order-new-1").get("status").getAsString());

        button.performClick();
        assertHomeOpened(details);
        assertEquals("not taken", serverOrder("order-new-1").get("status").getAsString());
    }

    @Test
    public void detailsShowWhatTheCodeComputes() {
        // A plain order from a list's model: services priced less a 10% sale, one address, cash.
        OrderDetailsActivity plain = open(fromList("order-new-1"));
        assertEquals(2, ((RecyclerView) plain.findViewById(R.id.activity_order_details_services)).getAdapter().getItemCount());
        assertEquals("Komitas Ave 35, Yerevan", text(plain, R.id.activity_order_details_start_point));
        assertEquals("1,800 դր.", text(plain, R.id.activity_order_details_discount));
        assertEquals("16,200 դր.", text(plain, R.id.activity_order_details_total_price));
        assertEquals("Կանխիկ", text(plain, R.id.activity_order_details_payment_method));
        assertEquals("Anna Hakobyan", text(plain, R.id.activity_order_details_user_name));
        assertEquals(4.5f, ((MaterialRatingBar) plain.findViewById(R.id.activity_order_details_rating_bar)).getRating(), 0f);
        // A plain order has only a start point, so its map holds a single marker.
        GoogleMap plainMap = map(plain);
        assertEquals(1, plainMap.getMarkers().size());
        assertEquals(new LatLng(40.2050, 44.5160), plainMap.getMarkers().get(0).getPosition());

        // A trip takes the server's figures and both points; an unpaid card shows "Չվճարված".
        OrderDetailsActivity trip = open(fromList("order-new-2"));
        assertEquals("Orbeli St 5, Tsaghkadzor", text(trip, R.id.activity_order_details_end_point));
        assertEquals("12 կմ", text(trip, R.id.activity_order_details_durations));
        assertEquals("1,500 դր.", text(trip, R.id.activity_order_details_towards));
        assertEquals("9,000 դր.", text(trip, R.id.activity_order_details_total_price));
        assertEquals("Չվճարված", text(trip, R.id.activity_order_details_payment_is_paid));
        assertFalse(trip.findViewById(R.id.activity_order_details_user_name).isShown());
        assertEquals(new LatLng(40.1811, 44.5136), map(trip).getMarkers().get(1).getPosition());

        // A finished card order from the history list: "Վճարված", tips added after the promo, read-only.
        OrderDetailsActivity history = open(fromList("order-finished-7").putExtra("IsHistory", true));
        assertEquals("5,200 դր.", text(history, R.id.activity_order_details_total_price));
        assertEquals("Վճարված", text(history, R.id.activity_order_details_payment_is_paid));
        assertFalse(history.findViewById(R.id.activity_order_details_start_order_button_layout).isShown());
        assertFalse(history.findViewById(R.id.activity_order_details_map_view_layout).isShown());

        // By id (the notification path): fetched first, then shown the same way.
        Intent byId = new Intent().putExtra("OrderID", "order-started-5").putExtra("orderStatus", "started");
        // With only "OrderID" and "orderStatus", the screen must fetch the order itself; the wait
        // below is for the ongoing layout that appears once that fetch lands.
        OrderDetailsActivity fetched = open(byId);
        waitFor(() -> fetched.findViewById(R.id.activity_order_details_ongoing_root_layout).isShown());
        assertEquals("Ավարտել", text(fetched, R.id.activity_order_details_start_order_button));
        assertEquals("14,500 դր.", text(fetched, R.id.activity_order_details_total_price));
        assertEquals("Սանտեխնիկա / Էլեկտրիկ", text(fetched, R.id.activity_order_details_categories).trim());
        // It is asked for once, not again by the first onResume: one marker after both could have come.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, map(fetched).getMarkers().size());

        // A trip by id (Home's routing passes no "IsTrip"): the fetched order tells it is a trip.
        OrderDetailsActivity tripById = open(new Intent().putExtra("OrderID", "order-waiting-6").putExtra("orderStatus", "waiting finished"));
        waitFor(() -> tripById.findViewById(R.id.activity_order_details_ongoing_root_layout).isShown());
        assertEquals("7,900 դր.", text(tripById, R.id.activity_order_details_total_price));
        assertTrue(tripById.findViewById(R.id.activity_order_details_durations).isShown());

        // A status push while an order by id has not loaded yet (the server is gone) changes its button.
        mServer.stop();
        OrderDetailsActivity loading = open(new Intent().putExtra("OrderID", "order-started-5").putExtra("orderStatus", "not taken master attached"));
        // sendBroadcastSync delivers on the calling thread before it returns, so the button text
        // can be checked straight away without idling the looper.
        LocalBroadcastManager.getInstance(loading).sendBroadcastSync(
                new Intent("NotificationBroadcastReceiverChangeOrderStatus").putExtra("orderStatus", "started"));
        assertEquals("Ավարտել", text(loading, R.id.activity_order_details_start_order_button));
    }

    @Test
    public void startCarriesTheChosenDateAndTime() {
        OrderDetailsActivity details = open(fromList("order-offered-3"));
        details.findViewById(R.id.activity_order_details_order_change_time_button).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar cap = Calendar.getInstance();
        // The date picker's maximum date must fall in December; only the month is checked, not the
        // year or day.
        cap.setTimeInMillis(datePicker.getDatePicker().getMaxDate());
        assertEquals(Calendar.DECEMBER, cap.get(Calendar.MONTH));
        datePicker.getDatePicker().updateDate(2027, Calendar.MARCH, 24);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(16, 45);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> details.findViewById(R.id.activity_order_details_order_change_time).isShown());

        TextView button = details.findViewById(R.id.activity_order_details_start_order_button);
        button.performClick();
        waitFor(() -> "Հետ կանչել".equals(button.getText().toString()) && button.isShown());
        Calendar chosen = Calendar.getInstance();
        // Calendar.getInstance keeps the current seconds and milliseconds, but the pattern stops
        // at minutes, so they do not affect the comparison.
        chosen.set(2027, Calendar.MARCH, 24, 16, 45);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The server should hold the local choice converted to UTC. For example, in a UTC+4
        // default zone, 16:45 on 24 March 2027 would be stored starting "2027-03-24T12:45".
        assertTrue(serverOrder("order-offered-3").get("availableTime").getAsString().startsWith(utc.format(chosen.getTime())));
    }

    @Test
    public void startWithANegativeBalanceShowsTheDialog() throws Exception {
        // Only the balance in the data file changes, so the order and the user stay the same as in
        // the other tests.
        restartWith("\"balance\": 12500", "\"balance\": -3000");
        OrderDetailsActivity details = open(fromList("order-new-1"));
        TextView button = details.findViewById(R.id.activity_order_details_start_order_button);
        button.performClick();
        // The dialog appears once the start request fails on the balance; the button keeps its
        // original text and the server status stays "not taken".
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BalanceNegativeDialog);
        assertEquals("Սկսել պատվերը", button.getText().toString());
        assertEquals("not taken", serverOrder("order-new-1").get("status").getAsString());
    }

    @Test
    public void waitingRunsTheTimerAndStoppingShowsTheAmount() throws Exception {
        // 90 s already counted: the timer resumes at 1:30, and stopping charges 2 started minutes.
        restartWith("\"km\": 0, \"total\": 14500, \"waitingAmount\": 0, \"waitingSeconds\": 0",
                "\"km\": 0, \"total\": 14500, \"waitingAmount\": 0, \"waitingSeconds\": 90");
        // The controller is kept so the test can later pause, stop and destroy the screen while
        // the timer runs.
        ActivityController<OrderDetailsActivity> screen = Robolectric.buildActivity(OrderDetailsActivity.class, fromList("order-started-5")).setup();
        OrderDetailsActivity details = screen.get();
        assertEquals("Ավարտել", text(details, R.id.activity_order_details_start_order_button));
        TextView waiting = details.findViewById(R.id.activity_order_details_start_waiting_button);
        waiting.performClick();
        // The timer reposts itself on every pass of the main looper, so run task by task.
        runTasksUntil(() -> waiting.isShown() && waiting.getText().toString().startsWith("Կանգնեցնել (1:3"));
        waiting.performClick();
        // After resuming at 90 s and stopping within 1:3x, two minutes have started, and the label
        // shows 200, which is 100 per started minute.
        runTasksUntil(() -> waiting.isShown() && waiting.getText().toString().equals("ՍԿՍԵԼ ՍՊԱՍՈՒՄԸ (200 դր.)"));

        // Closing the screen while the timer runs stops the timer.
        waiting.performClick();
        runTasksUntil(() -> waiting.isShown() && waiting.getText().toString().startsWith("Կանգնեցնել"));
        // After destroy, tasks run until the main looper reports idle; this must happen within the
        // 10 s limit of runTasksUntil.
        screen.pause().stop().destroy();
        runTasksUntil(() -> Shadows.shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void finishClosesTheOrderAndReturnsHome() {
        OrderDetailsActivity details = open(fromList("order-started-5"));
        details.findViewById(R.id.activity_order_details_start_order_button).performClick();
        // For a started order, the main button opens the rating dialog instead of calling the
        // server straight away.
        Dialog rate = ShadowDialog.getLatestDialog();
        // No stars: the app raises the rating to one, which the stand-in accepts.
        ((MaterialRatingBar) rate.findViewById(R.id.dialog_finish_order_close_rating_bar)).setRating(0f);
        rate.findViewById(R.id.dialog_finish_order_rate_button).performClick();
        assertHomeOpened(details);
        assertEquals("finished", serverOrder("order-started-5").get("status").getAsString());
    }

    @Test
    public void phoneItemDialsTheClientOfAStartedOrder() {
        OrderDetailsActivity newOrder = open(fromList("order-new-1"));
        // The phone item stays hidden until the order has started, so a new order's client cannot
        // be dialled.
        assertFalse(phoneItem(newOrder).isVisible());

        OrderDetailsActivity started = open(fromList("order-started-5"));
        assertTrue(phoneItem(started).isVisible());
        ((Toolbar) started.findViewById(R.id.activity_order_details_toolbar)).getMenu()
                .performIdentifierAction(R.id.order_details_activity_menu_phone, 0);
        Intent dial = nextStarted(started);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialer pre-filled with the client's number,
        // without placing the call.
        assertEquals("tel:+37491000005", dial.getData().toString());
    }

    @Test
    public void galleryImageOpensFullScreenAtThatImage() {
        OrderDetailsActivity details = open(fromList("order-new-1"));
        RecyclerView gallery = details.findViewById(R.id.activity_order_details_gallery_recycler_view);
        layOut(gallery);
        // Tapping the second image (position 1) should pass the whole portfolio list to the
        // viewer, and the viewer should open at index 1.
        gallery.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = nextStarted(details);
        assertEquals(Arrays.asList("order-new-1-a.png", "order-new-1-b.png"), intent.getStringArrayListExtra("MasterPortfolio"));
        FullScreenImageActivity viewer = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void statusPushUpdatesTheButtonOrShowsTheCancelDialog() {
        OrderDetailsActivity details = open(fromList("order-attached-4"));
        TextView button = details.findViewById(R.id.activity_order_details_start_order_button);
        // An order that is already attached opens with the recall label.
        assertEquals("Հետ կանչել", button.getText().toString());

        push("started", "");
        assertEquals("Ավարտել", button.getText().toString());
        assertTrue(phoneItem(details).isVisible());

        // A "canceled" push shows a dialog whose message is the push's description; confirming it
        // closes the screen.
        push("canceled", "The client canceled the order");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("The client canceled the order", ((TextView) dialog.findViewById(R.id.dialog_cancel_order_message)).getText().toString());
        dialog.findViewById(R.id.dialog_update_button).performClick();
        assertTrue(details.isFinishing());
    }

    // ---- helpers

    private void push(String status, String description) {
        // Type 2 is the status change; with only the details screen open it goes to that screen.
        Constants.IS_OPEN_HOME_ACTIVITY = false;
        // These keys match what the service reads from a data message: type, id, status and
        // description.
        Map<String, String> data = new HashMap<>();
        data.put("type", "2");
        data.put("id", "order-attached-4");
        data.put("status", status);
        data.put("description", description);
        // A new service instance is created for each push; create() is enough because only
        // onMessageReceived is called.
        Robolectric.buildService(NotificationMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
        // The always-true wait is used here to let queued main-looper work run, so the broadcast
        // reaches the screen before the caller asserts.
        waitFor(() -> true);
    }

    private void assertHomeOpened(OrderDetailsActivity details) {
        // Home starts only after the server replies, so the test waits for any started activity
        // before reading it.
        waitFor(() -> Shadows.shadowOf(details).peekNextStartedActivity() != null);
        Intent home = nextStarted(details);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes Home replace the back stack, so the finished or recalled
        // order cannot be reached with Back.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private void restartWith(String from, String to) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        // If the text were missing, replace would leave the file unchanged and the test would run
        // against the original data, so its absence fails here instead.
        assertTrue(json.contains(from));
        Path copy = Files.createTempFile("order-details", ".json");
        Files.write(copy, json.replace(from, to).getBytes(StandardCharsets.UTF_8));
        mServer.stop();
        // The app reads its base URL from this system property, which is updated so requests reach
        // the new server; signing in again replaces mToken for it.
        mServer = BackendServer.start(0, copy);
        System.setProperty("idealpartner.baseUrl", baseUrl());
        mToken = signIn();
    }

    private static GoogleMap map(OrderDetailsActivity activity) {
        // A one-element array holds the result because a lambda can only capture effectively final
        // locals.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.activity_order_details_map_view)).getMapAsync(m -> map[0] = m);
        // getMapAsync reports through a callback, so the test waits until it has fired.
        waitFor(() -> map[0] != null);
        return map[0];
    }

    private static MenuItem phoneItem(OrderDetailsActivity activity) {
        // The support action bar fills the toolbar's menu on the next frame.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((Toolbar) activity.findViewById(R.id.activity_order_details_toolbar)).getMenu()
                .findItem(R.id.order_details_activity_menu_phone);
    }

    private static String text(OrderDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void runTasksUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time; the condition is checked before each task, so it may
        // already hold without any task running.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            // runOneTask runs exactly one queued task, which allows progress even when a task
            // keeps reposting itself.
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private OrderDetailsActivity open(Intent intent) {
        // The model reaches the screen through a parcel, as between activities on a device.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // recycle comes only after createFromParcel has read everything it needs from the parcel.
        parcel.recycle();
        // Without this class loader, the model's class could not be found when the extras are
        // unparcelled.
        delivered.setExtrasClassLoader(OrderDetailsActivity.class.getClassLoader());
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, delivered).setup().get();
        // An always-true wait lets work the screen queued during setup run before the caller looks
        // at its views.
        waitFor(() -> true);
        return activity;
    }

    private Intent fromList(String id) {
        HistoryOngoingModel model = new Gson().fromJson(serverOrder(id), HistoryOngoingModel.class);
        // "IsTrip" comes from the model here; the by-id path sends no such extra and must learn it
        // from the fetched order.
        return new Intent().putExtra("ServicesModel", model).putExtra("IsTrip", model.isTrip());
    }

    private JsonObject serverOrder(String id) {
        try {
            // baseUrl() is joined to the path with no separator, so it must end with a slash.
            String body = new OkHttpClient().newCall(new Request.Builder()
                    .url(baseUrl() + "api/v2/orders/orderDetails/" + id)
                    .header("Authorization", "Bearer " + mToken).build()).execute().body().string();
            // Only the "data" object of the response is returned. Any failure, including an I/O
            // error or a body that is not an object, becomes an AssertionError so the test fails.
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void layOut(View view) {
        // Exact 1080×1920 specs give the view a fixed portrait size, so its first rows are laid
        // out and their holders exist.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
