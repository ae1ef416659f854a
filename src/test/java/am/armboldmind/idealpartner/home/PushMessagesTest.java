/*
 * Feeds data messages built by message() straight into a NotificationMessagingService that
 * Robolectric creates, then checks two outputs: the notifications it posts, and the local
 * broadcasts it sends for the screens that the static Constants.IS_OPEN_* flags mark as open. A
 * notification is checked by replaying its pending intent into a newly built HomeActivity through
 * tap(); the intent Home starts next is the screen the tap reaches. Broadcast checks go through
 * actions(), which clears the shared list, delivers one message and drains the main looper before
 * reading the actions. setUp resets the flags before every test, so no screen counts as open until
 * a test sets one.
 */
package am.armboldmind.idealpartner.home;

import am.armboldmind.idealpartner.AppTestSupport;
import am.armboldmind.idealpartner.model.orderModels.NotificationOrderModel;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.notificationServices.NotificationMessagingService;
import am.armboldmind.idealpartner.view.activities.eventsActivity.EventsActivity;
import am.armboldmind.idealpartner.view.activities.homeActivity.HomeActivity;
import am.armboldmind.idealpartner.view.activities.newOrdersActivity.NewOrdersActivity;
import am.armboldmind.idealpartner.view.activities.orderDetailsActivity.OrderDetailsActivity;
import am.armboldmind.idealpartner.view.activities.orderHistoryActivity.OrderHistoryActivity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages: NotificationMessagingService's local broadcasts, and the notification whose tap
 * opens Home, which routes to the screen the message names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest extends AppTestSupport {

    /**
     * Created in setUp. Each test calls onMessageReceived on this same instance directly, so no
     * messaging transport is involved.
     */
    private NotificationMessagingService mService;

    @Before
    public void setUp() throws Exception {
        // The messages lead to screens that belong to a signed-in user, so a session is set up
        // first.
        signIn();
        // These flags are static, so a value left by an earlier test would otherwise stay set;
        // clearing all five means each test starts with no screen open.
        Constants.IS_OPEN_HOME_ACTIVITY = false;
        Constants.IS_OPEN_EVENT_ACTIVITY = false;
        Constants.IS_OPEN_MY_ORDERS_ACTIVITY = false;
        Constants.IS_OPEN_NEW_ORDER_ACTIVITY = false;
        Constants.IS_OPEN_ORDER_DETAILS_ACTIVITY = false;
        mService = Robolectric.setupService(NotificationMessagingService.class);
    }

    @Test
    public void orderMessageNotificationOpensTheOrderDetails() {
        // Type "2" with status "started" yields title "Title 2", and the tap should reach the
        // order details screen with both the id and the status as extras.
        mService.onMessageReceived(message("2", "order-started-5", "started"));

        // Order messages are posted under notification id 20; the events message in
        // eachTypeRoutesItsTap uses id 10.
        Notification notification = shadowOf(notificationManager()).getNotification(20);
        assertEquals("Title 2", shadowOf(notification).getContentTitle().toString());
        Intent details = tap(notification);
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("order-started-5", details.getStringExtra("OrderID"));
        assertEquals("started", details.getStringExtra("orderStatus"));
    }

    @Test
    public void secondNotificationCarriesItsOwnExtras() {
        // Both messages are posted under id 20, so the second replaces the first. Its tap must
        // carry "order-waiting-6", not the extras of the earlier pending intent.
        mService.onMessageReceived(message("2", "order-started-5", "started"));
        mService.onMessageReceived(message("2", "order-waiting-6", "waiting finished"));

        Intent details = tap(shadowOf(notificationManager()).getNotification(20));
        assertEquals("order-waiting-6", details.getStringExtra("OrderID"));
    }

    @Test
    public void eachTypeRoutesItsTap() {
        // An events message needs no id, so message() leaves out "id" and "status".
        mService.onMessageReceived(message("1", null, null));
        assertEquals(EventsActivity.class.getName(),
                tap(shadowOf(notificationManager()).getNotification(10)).getComponent().getClassName());

        // Type "3" goes to the history screen. It still uses id 20, while the events notification
        // under id 10 stays separate.
        mService.onMessageReceived(message("3", "order-finished-7", "finished"));
        Intent history = tap(shadowOf(notificationManager()).getNotification(20));
        assertEquals(OrderHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("order-finished-7", history.getStringExtra("OrderID"));
        // The events notification still shown keeps its own target.
        assertEquals(EventsActivity.class.getName(),
                tap(shadowOf(notificationManager()).getNotification(10)).getComponent().getClassName());

        // Type "5" reuses id 20 and routes to the new orders list.
        mService.onMessageReceived(message("5", "order-new-1", "not taken"));
        assertEquals(NewOrdersActivity.class.getName(),
                tap(shadowOf(notificationManager()).getNotification(20)).getComponent().getClassName());

        // A canceled order opens nothing.
        mService.onMessageReceived(message("2", "order-canceled-8", "canceled"));
        // A type "2" message whose status is "canceled" still posts a notification, but Home
        // starts nothing when it is tapped.
        assertNull(tap(shadowOf(notificationManager()).getNotification(20)));
    }

    @Test
    public void eachTypeSendsTheBroadcastsOfTheOpenScreen() {
        // The receiver fills this list; actions() clears it before each message, so it only ever
        // holds one message's broadcasts.
        List<Intent> sent = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : Arrays.asList("NotificationBroadcastReceiverNewEvent", "NotificationBroadcastReceiverNewOrder",
                "NotificationBroadcastReceiverMyOrder", "NotificationBroadcastReceiverChangeOrderStatus",
                "NotificationBroadcastReceiverChangeOrderStatusUpdateOrders")) {
            filter.addAction(action);
        }
        // The receiver is registered on the application's LocalBroadcastManager, which is the
        // instance the service sends on.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, filter);

        // No screen open: notifications only.
        for (String type : Arrays.asList("1", "2", "3", "5")) {
            mService.onMessageReceived(message(type, "order-new-1", "not taken"));
        }
        // The main looper is drained before the check, so the empty list means no broadcast was
        // queued at all, rather than one that has not been delivered yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sent.size());

        Constants.IS_OPEN_HOME_ACTIVITY = true;
        // With only Home open, type 1 maps to the event broadcast, 3 to my-orders, 2 to both
        // my-orders and new-order in that order, and 5 to new-order.
        assertEquals(Arrays.asList("NotificationBroadcastReceiverNewEvent"), actions(sent, "1"));
        assertEquals(Arrays.asList("NotificationBroadcastReceiverMyOrder"), actions(sent, "3"));
        assertEquals(Arrays.asList("NotificationBroadcastReceiverMyOrder", "NotificationBroadcastReceiverNewOrder"),
                actions(sent, "2"));
        assertEquals(Arrays.asList("NotificationBroadcastReceiverNewOrder"), actions(sent, "5"));
        // At this point the list still holds the broadcasts from the type "5" call. Its first
        // entry is the new-order broadcast, which carries the parsed order model under "OrderID"
        // instead of a string.
        assertTrue(sent.get(0).getParcelableExtra("OrderID") instanceof NotificationOrderModel);

        Constants.IS_OPEN_HOME_ACTIVITY = false;
        // With the details screen open, a type "2" message sends one status change. It carries the
        // raw id "order-new-1" and the description, which message() built as "Body " + type, so
        // "Body 2".
        Constants.IS_OPEN_ORDER_DETAILS_ACTIVITY = true;
        assertEquals(Arrays.asList("NotificationBroadcastReceiverChangeOrderStatus"), actions(sent, "2"));
        assertEquals("order-new-1", sent.get(0).getStringExtra("OrderID"));
        assertEquals("Body 2", sent.get(0).getStringExtra("description"));

        Constants.IS_OPEN_ORDER_DETAILS_ACTIVITY = false;
        Constants.IS_OPEN_MY_ORDERS_ACTIVITY = true;
        // My Orders receives its own status-update action, distinct from the details screen's.
        assertEquals(Arrays.asList("NotificationBroadcastReceiverChangeOrderStatusUpdateOrders"), actions(sent, "2"));

        // My Orders stays open here too; types 1 and 5 still produce exactly one broadcast each.
        Constants.IS_OPEN_EVENT_ACTIVITY = true;
        Constants.IS_OPEN_NEW_ORDER_ACTIVITY = true;
        assertEquals(Arrays.asList("NotificationBroadcastReceiverNewEvent"), actions(sent, "1"));
        assertEquals(Arrays.asList("NotificationBroadcastReceiverNewOrder"), actions(sent, "5"));
        // A message without a type is let go.
        assertEquals(new ArrayList<String>(), actions(sent, null));
    }

    /**
     * Clears the list, hands the service a message of this type and returns the actions sent.
     */
    private List<String> actions(List<Intent> sent, String type) {
        // Clearing first keeps broadcasts from an earlier call out of the result.
        sent.clear();
        mService.onMessageReceived(message(type, "order-new-1", "not taken"));
        // LocalBroadcastManager delivers on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> actions = new ArrayList<>();
        for (Intent intent : sent) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    /**
     * Starts Home with the notification's tap intent and returns the screen Home opens, or null.
     */
    private static Intent tap(Notification notification) {
        // A copy, as a device delivers it: Home removes the routing extra from its own intent.
        Intent intent = new Intent(shadowOf(notification.contentIntent).getSavedIntent());
        // setup() runs Home through create, start and resume, which is where it reads the routing
        // extras and starts the next screen; nextStarted then returns that intent or null.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        return nextStarted(home);
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Every message gets a title and description derived from its type; for example, type "3"
     * gives "Title 3" and "Body 3". A null type is stored as a null map value, and a null id
     * leaves both "id" and "status" out.
     */
    private static RemoteMessage message(String type, String id, String status) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("title", "Title " + type);
        data.put("description", "Body " + type);
        if (id != null) {
            data.put("id", id);
            data.put("status", status);
        }
        return new RemoteMessage(data);
    }
}
