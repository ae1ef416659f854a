/*
 * Receives push data messages, alerts whichever app screen is flagged open through in-process
 * local broadcasts, and then posts a system notification that opens HomeActivity at a screen
 * chosen by the message type. onMessageReceived reads the id, title, description, type and status
 * from the data map. It picks broadcast actions from the type and from the static open-screen
 * flags in Constants, and ends every handled type by calling sendNotification. sendNotification
 * maps the type to launch extras and a notification id, wraps them in a PendingIntent, and builds
 * the notification through a channel on newer platforms or through NotificationCompat on older
 * ones. The dataEventListener field is shared between messages: type "5" replaces it and type "2"
 * reads it.
 */
package am.armboldmind.idealpartner.shared.notificationServices;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.orderModels.NotificationOrderModel;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.view.activities.homeActivity.HomeActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class NotificationMessagingService extends FirebaseMessagingService {

    /**
     * Replaced by each type "5" message that finds its screens open, and read by the type "2"
     * branch, so a type "2" message carries whichever listener was stored last.
     */
    DataEventListener dataEventListener;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A key absent from the data map yields null, and these values pass unchecked into the
        // broadcasts and the notification.
        String orderID = remoteMessage.getData().get("id");
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("description");
        String type = remoteMessage.getData().get("type");
        String status = remoteMessage.getData().get("status");

        // Types other than "1", "2", "3" and "5", or none, get no broadcast and no notification.
        switch (type != null ? type : "") {

            case "1":

                // Type "1" sends one refresh action with no extras when the home or events screen
                // is flagged open; the notification is posted either way.
                if (Constants.IS_OPEN_HOME_ACTIVITY || Constants.IS_OPEN_EVENT_ACTIVITY) {
                    Intent intentEvent = new Intent();
                    intentEvent.setAction("NotificationBroadcastReceiverNewEvent");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentEvent);
                }
                sendNotification(title, message, orderID, type, status);
                break;

            case "3":

                // Type "3" alerts only the home screen; other open screens learn of it only
                // through the notification.
                if (Constants.IS_OPEN_HOME_ACTIVITY) {
                    Intent intentMyOrder = new Intent();
                    intentMyOrder.setAction("NotificationBroadcastReceiverMyOrder");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentMyOrder);
                }
                sendNotification(title, message, orderID, type, status);
                break;

            case "2":

                // The three checks form one else-if chain, so at most one screen gets broadcasts:
                // home wins, then order details, then the orders list. Home gets two actions, one
                // for its own orders and one for new orders.
                if (Constants.IS_OPEN_HOME_ACTIVITY) {

                    Intent intentMyOrderD = new Intent();
                    intentMyOrderD.setAction("NotificationBroadcastReceiverMyOrder");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentMyOrderD);

                    Intent intentNewOrder = new Intent();
                    intentNewOrder.setAction("NotificationBroadcastReceiverNewOrder");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentNewOrder);
                }
                else if (Constants.IS_OPEN_ORDER_DETAILS_ACTIVITY) {
                    NotificationOrderModel orderModel = new NotificationOrderModel();
                    orderModel.setListener(dataEventListener);
                    orderModel.setId(orderID);
                    orderModel.setStatus(status);

                    Intent intentOpenOrder = new Intent();
                    // Order details receives status, id and message text as string extras so it
                    // can update the shown order in place.
                    intentOpenOrder.putExtra("orderStatus", status);
                    intentOpenOrder.putExtra("OrderID", orderID);//get id
                    intentOpenOrder.putExtra("description", message);//get message
                    intentOpenOrder.setAction("NotificationBroadcastReceiverChangeOrderStatus");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentOpenOrder);
                }

                else if (Constants.IS_OPEN_MY_ORDERS_ACTIVITY){

                    Intent intentMyOrders = new Intent();
                    // The orders list gets only the message text; no id or status is sent.
                    intentMyOrders.putExtra("description", message);//get message
                    intentMyOrders.setAction("NotificationBroadcastReceiverChangeOrderStatusUpdateOrders");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentMyOrders);
                }

                sendNotification(title, message, orderID, type, status);
                break;

            case "5":

                if (Constants.IS_OPEN_HOME_ACTIVITY || Constants.IS_OPEN_NEW_ORDER_ACTIVITY) {

                    // A fresh listener per message captures this message's five values, so a
                    // receiver of the order model that calls onError posts the notification with
                    // them; because the id is the same, it replaces the one posted below rather
                    // than adding another.
                    dataEventListener = new DataEventListener() {
                        @Override
                        public void onError() {
                            sendNotification(title, message, orderID, type, status);
                        }

                        @Override
                        public int describeContents() {
                            // The Parcelable methods carry no data: the contents flag is 0 and
                            // nothing is written to the parcel.
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel parcel, int i) {

                        }
                    };

                    NotificationOrderModel orderModel = new NotificationOrderModel();
                    orderModel.setListener(dataEventListener);
                    orderModel.setId(orderID);
                    orderModel.setStatus(status);

                    Intent intentNewOrD = new Intent();
                    // Unlike type "2", the order model itself goes under OrderID, carrying the
                    // listener, id and status.
                    intentNewOrD.putExtra("OrderID", orderModel);
                    intentNewOrD.setAction("NotificationBroadcastReceiverNewOrder");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentNewOrD);
                }
                sendNotification(title, message, orderID, type, status);
                break;
        }
    }

    /**
     * Every target is HomeActivity; the ActivityName extra tells it which screen to open next, and
     * the order types add OrderID and orderStatus. NEW_TASK is needed because a service has no
     * task of its own, and CLEAR_TOP clears any activities above an existing HomeActivity in its
     * task.
     */
    private void sendNotification(String title, String messageBody, String orderID, String type, String status) {
        Intent intent = null;
        int TAG_ID = 0;

        switch (type) {

            // Unknown types leave the intent null and the id 0; no call in onMessageReceived
            // passes such a type.
            default:
                break;

            case "2":
                intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("OrderID", orderID);
                intent.putExtra("orderStatus", status);
                intent.putExtra("ActivityName", "ActivityOrderDetails");
                // Types "2", "3" and "5" share one order id, so a newer order notification
                // replaces the one already shown, while events keep a separate slot.
                TAG_ID = Constants.NOTIFICATION_ORDER_ID;
                break;

            case "1":
                intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ActivityName", "ActivityEvents");
                TAG_ID = Constants.NOTIFICATION_EVENT_ID;
                break;

            case "5":
                intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("OrderID", orderID);
                intent.putExtra("orderStatus", status);
                intent.putExtra("ActivityName", "ActivityNewOrder");
                TAG_ID = Constants.NOTIFICATION_ORDER_ID;
                break;

            case "3":
                intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("OrderID", orderID);
                intent.putExtra("orderStatus", status);
                intent.putExtra("ActivityName", "ActivityOrderHistory");
                TAG_ID = Constants.NOTIFICATION_ORDER_ID;
                break;
        }

        // The request code is the notification id, so each shown notification keeps its own
        // target. FLAG_UPDATE_CURRENT, set in both branches, replaces the stored extras of an
        // earlier notification with the same id.
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // FLAG_IMMUTABLE exists only from API 23, hence the version split; the older branch
            // differs only in lacking it.
            pendingIntent = PendingIntent.getActivity(
                    this, TAG_ID,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(
                    this, TAG_ID,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String channelID = "Ideal Partner Chanel 1";
        NotificationManager notificationManager =
                (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );
        // Once the channel exists, repeated creation only updates its name and description, so the
        // importance, lights and vibration set here take effect on first creation only. The name
        // is the title of the first message that created the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelID, title, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(messageBody);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor( getResources().getColor(R.color.colorPrimary));
            notificationChannel.setShowBadge(true);
            notificationChannel.enableVibration(true);
            // The pattern waits 1000 ms, then vibrates for 1000 ms.
            notificationChannel.setVibrationPattern(new long[]{1000, 1000});
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Auto-cancel removes the notification when it is tapped; the color tints the small
            // icon.
            Notification notification = new Notification.Builder(this, channelID)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setColor( getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();
            if (notificationManager != null) {
                notificationManager.notify(TAG_ID, notification);
            }

        } else {

            // Before channels existed, the default notification tone is played directly through a
            // Ringtone; the builder below sets no sound.
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r =  RingtoneManager.getRingtone(this, defaultSoundUri);
            r.play();

            // Priority and vibration are set on each notification here, where the channel sets
            // them on newer platforms.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder( this )
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setVibrate(new long[]{1000, 1000})
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setColor( getResources().getColor(R.color.colorPrimary));
            if (notificationManager != null) {
                notificationManager.notify(TAG_ID, mBuilder.build());
            }
        }
    }

    /**
     * Extends Parcelable so a listener can be stored in a model passed through intents; it only
     * redeclares the two Parcelable methods beside onError.
     */
    public interface DataEventListener extends Parcelable {
        @Override
        int describeContents();

        void onError();

        @Override
        void writeToParcel(Parcel parcel, int i);
    }
}
