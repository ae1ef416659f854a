/*
 * Drives the three order-list screens under Robolectric against a locally started backend stub.
 * The tests check the rows each list shows, the details intent a tapped row starts, the empty
 * state, the server and network error screens with their retry buttons, and reloads triggered by
 * local broadcasts. Each test runs after signIn has stored a bearer token. Tests that need other
 * data stop mServer and start it again, then sign in again before building any screen; when the
 * new server takes a fresh port, the base URL system property is updated first. Loads finish
 * asynchronously, so the helpers poll through waitFor rather than asserting straight after setup.
 */
package am.armboldmind.idealpartner.orders;

import am.armboldmind.idealpartner.AppTestSupport;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.backendstub.BackendServer;
import am.armboldmind.idealpartner.model.historyOngoingModels.HistoryOngoingModel;
import am.armboldmind.idealpartner.view.activities.myOrdersActivity.MyOrdersActivity;
import am.armboldmind.idealpartner.view.activities.newOrdersActivity.NewOrdersActivity;
import am.armboldmind.idealpartner.view.activities.orderDetailsActivity.OrderDetailsActivity;
import am.armboldmind.idealpartner.view.activities.orderHistoryActivity.OrderHistoryActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three order lists (new orders, my orders, order history) against the backend stand-in: the
 * rows of each, the empty state, the network error with retry, the broadcast reloads, and the
 * details screen a row opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderListsTest extends AppTestSupport {

    /**
     * Bearer token from the sign-in before each test; only the broadcast test uses it, to call the
     * backend directly as the same master.
     */
    private String mToken;

    @Before
    public void signInFirst() throws Exception {
        // Runs before every test, so screens built afterwards load as a signed-in master.
        mToken = signIn();
    }

    @Test
    public void newOrdersShowsFreeAndOfferedOrdersAndOpensDetails() {
        NewOrdersActivity activity = Robolectric.buildActivity(NewOrdersActivity.class).setup().get();
        // The default seed yields three rows in the new-orders list.
        RecyclerView list = loaded(activity, R.id.activity_new_orders_list, 3);

        List<String> texts = rowTexts(list);
        // The row shows the seeded UTC time in the device's default zone, so the expected text is
        // derived the same way rather than hard-coded; for example, in a UTC+4 zone 09:30Z is
        // expected as 13:30.
        String shown = ZonedDateTime.parse("2025-06-10T09:30Z").withZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"));
        // containsAll is used because the rows hold more texts than these; the failure message
        // prints every collected text. The two status strings tell a free order apart from one
        // already offered to this master.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(shown, "Komitas Ave 35, Yerevan",
                "Abovyan St 10, Yerevan", "Orbeli St 5, Tsaghkadzor", "Tumanyan St 20, Yerevan",
                "Սանտեխնիկա", "Ծորակի փոխարինում, Խողովակի վերանորոգում",
                activity.getString(R.string.not_taken), activity.getString(R.string.not_taken_master_attached))));

        // The trip order opens its details with the model, for a result.
        list.getChildAt(1).performClick();
        // Child index 1 is the second laid-out row. Request code 102 is what the screen uses when
        // it starts the details for a result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(102, started.requestCode);
        assertDetails(started.intent, "order-new-2");
        // The IsTrip extra must be true for this seeded order.
        assertTrue(started.intent.getBooleanExtra("IsTrip", false));
    }

    @Test
    public void myOrdersShowsTheMastersRunningOrders() {
        MyOrdersActivity activity = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView list = loaded(activity, R.id.activity_my_orders_list, 3);

        List<String> texts = rowTexts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Baghramyan Ave 2, Yerevan",
                "Mashtots Ave 15, Yerevan", "Republic Square, Yerevan", "Zvartnots Airport",
                "Սանտեխնիկա / Էլեկտրիկ", activity.getString(R.string.started),
                activity.getString(R.string.waiting_finished))));

        list.getChildAt(1).performClick();
        // Unlike the new-orders list, no request code is checked here; only the target screen and
        // the order id carried in the model are checked.
        assertDetails(nextStarted(activity), "order-started-5");
    }

    @Test
    public void orderHistoryShowsFinishedAndCanceledOrders() {
        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        // The history seed holds two orders, one finished and one canceled.
        RecyclerView list = loaded(activity, R.id.activity_order_history_recycler_view, 2);

        List<String> texts = rowTexts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Sayat-Nova Ave 7, Yerevan",
                "Nalbandyan St 12, Yerevan", activity.getString(R.string.finished),
                activity.getString(R.string.canceled))));

        list.getChildAt(0).performClick();
        Intent started = nextStarted(activity);
        assertDetails(started, "order-finished-7");
        // History rows must also pass IsHistory as true to the details screen.
        assertTrue(started.getBooleanExtra("IsHistory", false));
    }

    @Test
    public void listsWithoutOrdersShowTheirEmptyText() throws Exception {
        // Writes a copy of the seed with an empty orders array to a temp file, leaving the shared
        // seed file untouched.
        Path data = Files.createTempFile("orders-empty", ".json");
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        seed.add("orders", new JsonArray());
        Files.writeString(data, seed.toString());
        mServer.stop();
        // Port 0 picks a free port, so the base URL changes and has to be published through the
        // system property before any screen is built.
        mServer = BackendServer.start(0, data);
        System.setProperty("idealpartner.baseUrl", baseUrl());
        // Signs in against the new server so the screens built next can load from it.
        signIn();

        assertEmpty(NewOrdersActivity.class, R.string.no_new_order, R.id.activity_new_orders_loading);
        // The controller is kept so the same screen can be paused and resumed once orders exist.
        ActivityController<MyOrdersActivity> myOrders = assertEmpty(MyOrdersActivity.class, R.string.no_order_ongoing, R.id.activity_my_orders_loading);
        assertEmpty(OrderHistoryActivity.class, R.string.no_order_history, R.id.activity_order_history_loading);

        // Orders come later: the list replaces the empty state.
        int port = mServer.getPort();
        // The full seed is restarted on the same port, so the already-built screen's base URL
        // still points at a live server.
        mServer.stop();
        mServer = BackendServer.start(port, "stubs/server/data.json");
        signIn();
        // Pausing and resuming makes the screen load again; the test expects the fresh rows to
        // replace the empty state.
        myOrders.pause().resume();
        loaded(myOrders.get(), R.id.activity_my_orders_list, 3);
        // The empty-state layout must be hidden once rows are shown.
        assertFalse(myOrders.get().findViewById(R.id.no_data_parent_layout).isShown());
    }

    @Test
    public void orderWithoutCategoriesOrServicesStillShowsItsRow() throws Exception {
        Path data = Files.createTempFile("orders-bare", ".json");
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        // Strips the categories and services from the first seeded order. The row must still
        // render, and the list must still hold three rows.
        JsonObject first = seed.getAsJsonArray("orders").get(0).getAsJsonObject();
        first.add("categories", new JsonArray());
        first.add("services", new JsonArray());
        Files.writeString(data, seed.toString());
        mServer.stop();
        mServer = BackendServer.start(0, data);
        System.setProperty("idealpartner.baseUrl", baseUrl());
        signIn();

        RecyclerView list = loaded(Robolectric.buildActivity(NewOrdersActivity.class).setup().get(),
                R.id.activity_new_orders_list, 3);
        assertTrue(rowTexts(list).contains("Komitas Ave 35, Yerevan"));
    }

    @Test
    public void serverAndNetworkErrorsFollowEachOtherAndLoadsClearThem() throws Exception {
        // The port is kept so the failing server and the restarted stub both take the address the
        // screens were built with.
        int port = mServer.getPort();
        mServer.stop();
        // Every request answers HTTP 500: each list shows the server error.
        HttpServer failing = failingServer(port);
        // Controllers are kept rather than activities, so that later steps can pause and resume
        // the same screens.
        List<ActivityController<? extends Activity>> screens = Arrays.asList(
                Robolectric.buildActivity(NewOrdersActivity.class).setup(),
                Robolectric.buildActivity(MyOrdersActivity.class).setup(),
                Robolectric.buildActivity(OrderHistoryActivity.class).setup());
        for (ActivityController<? extends Activity> screen : screens) {
            // Each screen reaches its server-error retry view on its own schedule, hence a wait
            // per screen.
            waitFor(() -> shown(screen.get(), R.id.server_try_again));
        }

        // No server at all: a retry shows the network error in the server error's place.
        failing.stop(0);
        for (ActivityController<? extends Activity> screen : screens) {
            // Once the failing server is gone, nothing listens on the port, so this retry ends in
            // a network error.
            screen.get().findViewById(R.id.server_try_again).performClick();
            waitFor(() -> shown(screen.get(), R.id.network_error_try_again));
            // The server-error view is removed from the hierarchy, not merely hidden, when the
            // network error takes its place.
            assertNull(screen.get().findViewById(R.id.server_try_again));
        }

        // The server is back: the lists load and no error or spinner is left.
        mServer = BackendServer.start(port, "stubs/server/data.json");
        signIn();
        // The lists and spinners arrays are indexed in the same order as screens.
        int[] lists = {R.id.activity_new_orders_list, R.id.activity_my_orders_list, R.id.activity_order_history_recycler_view};
        int[] spinners = {R.id.activity_new_orders_loading, R.id.activity_my_orders_loading, R.id.activity_order_history_loading};
        for (int i = 0; i < screens.size(); i++) {
            Activity screen = screens.get(i).get();
            screen.findViewById(R.id.network_error_try_again).performClick();
            // The history list expects two rows and the others expect three, matching the default
            // seed.
            loaded(screen, lists[i], i == 2 ? 2 : 3);
            assertFalse(shown(screen, R.id.network_error_try_again));
        }

        // Gone again: returning to a list shows the network error once more, not an endless spinner.
        mServer.stop();
        // Only the first two screens, new orders and my orders, are resumed and checked here.
        for (int i = 0; i < 2; i++) {
            Activity screen = screens.get(i).pause().resume().get();
            waitFor(() -> shown(screen, R.id.network_error_try_again));
            // After the resume the spinner must be hidden as well as the error shown; a spinner
            // left visible would mean the load never ended.
            assertFalse(screen.findViewById(spinners[i]).isShown());
        }
    }

    @Test
    public void stoppedBackendShowsNetworkErrorAndRetryReloads() throws Exception {
        int port = mServer.getPort();
        mServer.stop();
        // All three screens are built while no server listens.
        List<Activity> screens = Arrays.asList(
                Robolectric.buildActivity(NewOrdersActivity.class).setup().get(),
                Robolectric.buildActivity(MyOrdersActivity.class).setup().get(),
                Robolectric.buildActivity(OrderHistoryActivity.class).setup().get());
        for (Activity screen : screens) {
            // The retry view is only checked for existence, because it is inflated once the load
            // fails.
            waitFor(() -> screen.findViewById(R.id.network_error_try_again) != null);
            // The network-error message must appear among the texts visible anywhere in the
            // window.
            assertTrue(visibleTexts(screen.getWindow().getDecorView())
                    .contains(screen.getString(R.string.no_network_message)));
        }

        mServer = BackendServer.start(port, "stubs/server/data.json");
        signIn();
        int[] lists = {R.id.activity_new_orders_list, R.id.activity_my_orders_list,
                R.id.activity_order_history_recycler_view};
        // Expected row counts per screen, in the same order as screens and lists.
        int[] rows = {3, 3, 2};
        for (int i = 0; i < screens.size(); i++) {
            Activity screen = screens.get(i);
            screen.findViewById(R.id.network_error_try_again).performClick();
            loaded(screen, lists[i], rows[i]);
            // In this path the network-error view stays in the hierarchy but must no longer be
            // shown.
            assertFalse(screen.findViewById(R.id.network_error_try_again).isShown());
        }
    }

    @Test
    public void broadcastsReloadNewOrdersAndMyOrders() throws Exception {
        NewOrdersActivity newOrders = Robolectric.buildActivity(NewOrdersActivity.class).setup().get();
        MyOrdersActivity myOrders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        // Both lists must be fully loaded first, so that later row counts reflect the broadcast
        // reloads.
        loaded(newOrders, R.id.activity_new_orders_list, 3);
        loaded(myOrders, R.id.activity_my_orders_list, 3);

        // The master takes a new order elsewhere: it moves from new orders to my orders.
        new OkHttpClient().newCall(new Request.Builder()
                .url(baseUrl() + "api/v2/orders/attachMaster/order-new-1")
                .header("Authorization", "Bearer " + mToken)
                .put(RequestBody.create(MediaType.parse("application/json"), "{}"))
                .build()).execute().close();
        // The broadcasts go through the application's LocalBroadcastManager, where the screens are
        // expected to listen.
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());

        broadcasts.sendBroadcast(new Intent("NotificationBroadcastReceiverNewOrder"));
        // After the new-order broadcast the list reloads, dropping from three rows to two because
        // the master took one order directly through the API.
        loaded(newOrders, R.id.activity_new_orders_list, 2);

        // This action carries a description text that the my-orders screen shows in a dialog
        // before it reloads.
        broadcasts.sendBroadcast(new Intent("NotificationBroadcastReceiverChangeOrderStatusUpdateOrders")
                .putExtra("description", "Order order-new-1 is yours"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Order order-new-1 is yours",
                ((TextView) dialog.findViewById(R.id.dialog_cancel_order_message)).getText().toString());
        // Pressing the update button must close the dialog, and my orders then grows from three
        // rows to four.
        dialog.findViewById(R.id.dialog_update_button).performClick();
        assertFalse(dialog.isShowing());
        loaded(myOrders, R.id.activity_my_orders_list, 4);
    }

    /**
     * Waits until the list shows the given number of rows and returns it.
     */
    private static RecyclerView loaded(Activity activity, int listId, int rows) {
        RecyclerView list = activity.findViewById(listId);
        // Both the adapter count and the laid-out child count must equal rows, so a list whose
        // data has arrived but whose rows are not yet bound does not pass.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    /**
     * The texts of the rows, trimmed: the categories line keeps a space of its " / " separator.
     */
    private static List<String> rowTexts(RecyclerView list) {
        // For example, an item bound as "A / B " is matched against "A / B".
        return visibleTexts(list).stream().map(String::trim).collect(Collectors.toList());
    }

    private static void assertDetails(Intent intent, String orderId) {
        // Checks that the intent targets the details screen and carries the order as the
        // Parcelable ServicesModel extra with the expected id.
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        HistoryOngoingModel model = intent.getParcelableExtra("ServicesModel");
        assertEquals(orderId, model.get_id());
    }

    private static boolean shown(Activity activity, int id) {
        // Returns false instead of failing when the view has not been inflated. isShown also
        // requires every ancestor to be visible.
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    private static <T extends Activity> ActivityController<T> assertEmpty(Class<T> screen, int text, int spinner) {
        // Builds and sets up the screen, waits for the empty layout, checks that its text is the
        // given string and that the spinner is hidden, then returns the controller for later
        // lifecycle steps.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.no_data_parent_layout).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(text),
                ((TextView) activity.findViewById(R.id.no_data_text)).getText().toString());
        assertFalse(activity.findViewById(spinner).isShown());
        return controller;
    }
}
