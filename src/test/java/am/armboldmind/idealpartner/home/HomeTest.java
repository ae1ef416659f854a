package am.armboldmind.idealpartner.home;

import am.armboldmind.idealpartner.AppTestSupport;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.view.activities.eventsActivity.EventsActivity;
import am.armboldmind.idealpartner.view.activities.homeActivity.HomeActivity;
import am.armboldmind.idealpartner.view.activities.myOrdersActivity.MyOrdersActivity;
import am.armboldmind.idealpartner.view.activities.newOrdersActivity.NewOrdersActivity;
import am.armboldmind.idealpartner.view.activities.orderHistoryActivity.OrderHistoryActivity;
import am.armboldmind.idealpartner.view.activities.settingsActivity.SettingsActivity;
import am.armboldmind.idealpartner.view.activities.transactionsActivity.TransactionsActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The home screen: badge counts from the backend, the device registration, the six tiles and the
 * three tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    private String mToken;

    @Before
    public void signInFirst() throws Exception {
        mToken = signIn();
    }

    @Test
    public void homeShowsTheCountsAndRegistersTheDevice() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // data.json: 3 open orders, 3 ongoing orders of this master, 2 unread events.
        waitFor(() -> "3".equals(badge(home, R.id.activity_home_new_order_badge_count))
                && "3".equals(badge(home, R.id.activity_home_my_order_badge_count))
                && "2".equals(badge(home, R.id.activity_home_new_event_badge_count)));

        // A one-element array, so the lambda can write the token it receives asynchronously.
        String[] token = new String[1];
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(r -> token[0] = r.getToken());
        waitFor(() -> mServer.deviceTokens().contains(token[0]));
    }

    @Test
    public void eachBroadcastRefetchesItsCountAndZeroHidesTheBadge() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // All three first answers are in before the server's state changes.
        waitFor(() -> "2".equals(badge(home, R.id.activity_home_new_event_badge_count))
                && "3".equals(badge(home, R.id.activity_home_new_order_badge_count))
                && "3".equals(badge(home, R.id.activity_home_my_order_badge_count)));

        // The master takes the offered order (new 3 -> 2, ongoing 3 -> 4) and reads the events (2 -> 0).
        call(new Request.Builder().url(baseUrl() + "api/v2/orders/attachMaster/order-offered-3")
                .put(RequestBody.create(MediaType.parse("application/json"), "{}")));
        call(new Request.Builder().url(baseUrl() + "api/v2/pushes"));

        broadcast("NotificationBroadcastReceiverNewOrder");
        waitFor(() -> "2".equals(badge(home, R.id.activity_home_new_order_badge_count)));
        // Only the new-order count has changed on screen. Each broadcast refetches a single count,
        // so my-orders still shows its old 3.
        assertEquals("3", badge(home, R.id.activity_home_my_order_badge_count));

        broadcast("NotificationBroadcastReceiverMyOrder");
        waitFor(() -> "4".equals(badge(home, R.id.activity_home_my_order_badge_count)));
        // Likewise, the events badge keeps its old value until its own broadcast arrives.
        assertEquals("2", badge(home, R.id.activity_home_new_event_badge_count));

        broadcast("NotificationBroadcastReceiverNewEvent");
        // A count of zero hides the badge, which badge reports as null rather than "0".
        waitFor(() -> badge(home, R.id.activity_home_new_event_badge_count) == null);
    }

    @Test
    public void eachTileOpensItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tiles and screens are parallel arrays: index i of one belongs with index i of the other.
        int[] tiles = {R.id.activity_home_new_orders_layout, R.id.activity_home_my_orders_layout,
                R.id.activity_home_order_history_layout, R.id.activity_home_transactions_layout,
                R.id.activity_home_settings_layout, R.id.activity_home_events_layout};
        Class<?>[] screens = {NewOrdersActivity.class, MyOrdersActivity.class, OrderHistoryActivity.class,
                TransactionsActivity.class, SettingsActivity.class, EventsActivity.class};

        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // nextStarted pops the started intent, so each loop pass sees only the activity that
            // its own click started.
            Intent started = nextStarted(home);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void tabsSwapHomeProfileAndPayments() {
        // Opened from an events notification: Home routes to Events once, not again on its tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("ActivityName", "ActivityEvents")).setup().get();
        assertEquals(EventsActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        home.findViewById(R.id.activity_main_profile_layout).performClick();
        // The profile tab hides the top bar.
        assertShown(home, "FragmentProfile", View.GONE);

        home.findViewById(R.id.activity_main_payments_layout).performClick();
        assertShown(home, "FragmentPayments", View.GONE);

        home.findViewById(R.id.activity_home_bottom_layout).performClick();
        assertShown(home, "FragmentHome", View.VISIBLE);
        // Null means that none of the three tab clicks started an activity.
        assertNull(nextStarted(home));

        // Back from a tab returns to Home with its highlight and bars.
        home.findViewById(R.id.activity_main_payments_layout).performClick();
        assertShown(home, "FragmentPayments", View.GONE);
        home.onBackPressed();
        assertShown(home, "FragmentHome", View.VISIBLE);
        assertEquals(home.getColor(R.color.red), ((TextView) home.findViewById(R.id.activity_main_home_text)).getCurrentTextColor());
    }

    /**
     * Checks that the tag is both registered and held by the fragment now in the container, then
     * checks the top bar's visibility for that tab.
     */
    private static void assertShown(HomeActivity home, String tag, int topVisibility) {
        // An always-true condition runs the main looper once, letting the fragment transaction
        // commit.
        waitFor(() -> true);
        assertNotNull(tag, home.getSupportFragmentManager().findFragmentByTag(tag));
        assertEquals(tag, home.getSupportFragmentManager().findFragmentById(R.id.activity_home_fragment).getTag());
        assertEquals(topVisibility, home.findViewById(R.id.activity_home_top_layout).getVisibility());
    }

    /**
     * The badge's text, or null while it is hidden.
     */
    private static String badge(HomeActivity home, int id) {
        TextView view = home.findViewById(id);
        // Hidden badges give null, so callers compare with "3".equals(...) and never call a method
        // on a null value.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static void broadcast(String action) {
        // LocalBroadcastManager.getInstance returns one instance per application, so the activity
        // receives this broadcast even though it is sent from the application context.
        LocalBroadcastManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent(action));
    }

    private void call(Request.Builder request) throws Exception {
        // The token header is added here so each request acts as the signed-in master; the answer
        // is closed without being checked.
        new OkHttpClient().newCall(request.header("Authorization", "Bearer " + mToken).build()).execute().close();
    }
}
