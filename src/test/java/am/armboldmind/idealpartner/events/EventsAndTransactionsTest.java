package am.armboldmind.idealpartner.events;

import am.armboldmind.idealpartner.AppTestSupport;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.backendstub.BackendServer;
import am.armboldmind.idealpartner.view.activities.eventsActivity.EventsActivity;
import am.armboldmind.idealpartner.view.activities.transactionsActivity.TransactionsActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The events list and the transactions list against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsAndTransactionsTest extends AppTestSupport {

    @Test
    public void eventsScreenShowsTheDataFileEventsNewestFirst() throws Exception {
        signIn();
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_events_recycler_view);
        waitFor(() -> list.getAdapter() != null);

        // The data file holds two events. waitFor only guarantees that the adapter exists, so the
        // count is checked here.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(list.getLayoutAnimation());
        // The loading indicator must be hidden once the answer is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_events_loading).getVisibility());
        List<String> texts = visibleTexts(activity.findViewById(R.id.activity_events_root_layout));
        // The first title must be present and come before the second, so the newer event sits on
        // top; texts.toString() becomes the failure message.
        assertTrue(texts.toString(), texts.indexOf("Commission change") >= 0
                && texts.indexOf("Commission change") < texts.indexOf("New service zones"));
        assertTrue(texts.contains("Orders from Tsaghkadzor and Abovyan are now open to all masters."));
    }

    @Test
    public void transactionsScreenShowsABalanceTopUp() throws Exception {
        String token = signIn();
        topUp(token, 2000);
        TransactionsActivity activity = Robolectric.buildActivity(TransactionsActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_transactions_recycler_view);
        waitFor(() -> list.getAdapter() != null);

        // Two transactions come from the data file, plus the top-up just made.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        List<String> texts = visibleTexts(list);
        // Newest first: the top-up just made, then the data file's commission and top-up.
        assertEquals("Balance top-up", texts.get(0));
        // 2000 is shown with a grouping comma and then the currency string; the -500 and 5,000
        // rows come from the data file.
        assertTrue(texts.toString(), texts.contains("2,000 դր."));
        assertTrue(texts.contains("-500 դր."));
        assertTrue(texts.contains("5,000 դր."));
    }

    @Test
    public void eachListShowsItsEmptyState() throws Exception {
        // Both lists are emptied in one restart, so a single sign-in serves both activities.
        restartWith(data -> {
            data.add("events", new JsonArray());
            data.add("transactions", new JsonArray());
        });
        signIn();
        Activity events = Robolectric.buildActivity(EventsActivity.class, new Intent()).setup().get();
        waitFor(() -> events.findViewById(R.id.no_data_parent_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, events.findViewById(R.id.activity_events_root_layout).getVisibility());
        assertTrue(visibleTexts(events.getWindow().getDecorView()).contains("Իրադարձություններ դեռ չկան"));

        Activity transactions = Robolectric.buildActivity(TransactionsActivity.class, new Intent()).setup().get();
        waitFor(() -> transactions.findViewById(R.id.no_data_parent_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, transactions.findViewById(R.id.activity_transactions_recycler_view).getVisibility());
        assertTrue(visibleTexts(transactions.getWindow().getDecorView()).contains("Գործարքներ դեռ չկան"));
    }

    @Test
    public void eventsNetworkErrorRetriesAndNewEventBroadcastReloads() throws Exception {
        int port = mServer.getPort();
        mServer.stop();
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class, new Intent()).setup().get();
        // Waits for the retry button to enter the view hierarchy; after the retry it stays there,
        // and only its parent is hidden.
        waitFor(() -> activity.findViewById(R.id.network_error_try_again) != null);

        // Restarted on the same port because the app's base URL was set when the test started.
        mServer = BackendServer.start(port, "stubs/server/data.json");
        // The master signs in only now, so the retry is the first request that carries a valid
        // token.
        signIn();
        activity.findViewById(R.id.network_error_try_again).performClick();
        RecyclerView list = activity.findViewById(R.id.activity_events_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.network_error_try_again).getParent()).getVisibility());

        // A pushed event reaches the screen as a local broadcast; the list is fetched again.
        restartWith(data -> data.getAsJsonArray("events").add(JsonParser.parseString(
                "{\"_id\":\"event-3\",\"name\":\"Holiday bonus\",\"description\":\"Double rate on Sunday.\","
                        + "\"updated\":\"2025-06-09T09:00:00.000Z\",\"read\":false}")));
        signIn();
        // A new adapter instance marks the refetch, since each load sets a fresh adapter.
        RecyclerView.Adapter<?> before = list.getAdapter();
        // The action string must match the one EventsActivity listens for through
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("NotificationBroadcastReceiverNewEvent"));
        waitFor(() -> list.getAdapter() != before);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(visibleTexts(list).contains("Holiday bonus"));
    }

    @Test
    public void transactionsServerErrorRetries() throws Exception {
        // Two null transactions make the stand-in fail while sorting them: an HTTP 500.
        restartWith(data -> {
            JsonArray broken = new JsonArray();
            broken.add(JsonParser.parseString("null"));
            broken.add(JsonParser.parseString("null"));
            data.add("transactions", broken);
        });
        signIn();
        TransactionsActivity activity = Robolectric.buildActivity(TransactionsActivity.class, new Intent()).setup().get();
        // A 500 answer shows the server-error layout with its own retry button, separate from the
        // network-error one.
        waitFor(() -> activity.findViewById(R.id.server_try_again) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.activity_transactions_loading).getVisibility());

        // An empty change restores the unmodified data file, so the retry succeeds with its two
        // transactions.
        restartWith(data -> { });
        signIn();
        activity.findViewById(R.id.server_try_again).performClick();
        RecyclerView list = activity.findViewById(R.id.activity_transactions_recycler_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.server_try_again).getParent()).getVisibility());
    }

    /**
     * Restarts the stand-in on the same port (the app keeps its base URL) with a changed copy of
     * the data file. Its sign-ins start empty.
     */
    private void restartWith(Consumer<JsonObject> change) throws Exception {
        // The original file is read each time, so changes from earlier restarts do not pile up.
        JsonObject data = JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        // A temporary copy leaves the data file itself unchanged for the other tests; the copy is
        // deleted when the JVM exits.
        Path copy = Files.createTempFile("data", ".json");
        copy.toFile().deleteOnExit();
        Files.write(copy, data.toString().getBytes(StandardCharsets.UTF_8));
        int port = mServer.getPort();
        mServer.stop();
        mServer = BackendServer.start(port, copy);
    }

    /**
     * Binds a card through the stand-in's bank page, then adds to the balance, over HTTP.
     */
    private void topUp(String token, int amount) throws Exception {
        OkHttpClient client = new OkHttpClient();
        MediaType json = MediaType.parse("application/json");
        String card = client.newCall(new Request.Builder().url(baseUrl() + "api/ameria/CreateCard")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, "{}")).build()).execute().body().string();
        // The card answer wraps the payment id in a data object; getAsJsonObject throws if the
        // answer has another shape, which fails the test.
        String paymentId = JsonParser.parseString(card).getAsJsonObject()
                .getAsJsonObject("data").get("paymentId").getAsString();
        // A plain GET on the completion page for that payment id. Its answer is only closed, not
        // checked, yet the top-up below needs it to have succeeded.
        client.newCall(new Request.Builder().url(baseUrl() + "bank/card/" + paymentId + "/complete").build())
                .execute().close();
        String balance = client.newCall(new Request.Builder().url(baseUrl() + "api/ameria/AddToBalance")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, "{\"amount\":" + amount + "}")).build()).execute().body().string();
        assertTrue(balance, balance.contains("\"success\":true"));
    }
}
