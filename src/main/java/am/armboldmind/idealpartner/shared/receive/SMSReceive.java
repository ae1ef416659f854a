/*
 * Listens for incoming SMS, joins the message parts, and forwards the joined text under the "code"
 * extra of a local broadcast when the sender address equals a fixed name. Messages from any other
 * sender, and any failure while reading the parts, end with no broadcast.
 */
package am.armboldmind.idealpartner.shared.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SMSReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action returns at once, so the equals call below cannot throw.
        if(intent.getAction() != null) {
            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                String senderNumber = null;
                String message = null;

                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    try {
                        // A multi-part SMS arrives as several PDUs of one sender; their bodies
                        // are joined in order.
                        Object[] pdus = (Object[]) bundle.get("pdus");
                        final SmsMessage[] messages = new SmsMessage[pdus.length];

                        for (int i = 0; i < messages.length; i++) {
                            messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                            // Each part overwrites the sender, so the address of the last part is
                            // the one checked.
                            senderNumber = messages[i].getOriginatingAddress();
                            message = message == null ? messages[i].getMessageBody() : message + messages[i].getMessageBody();
                        }

                        if (senderNumber != null) {
                            if (senderNumber.equals("IDEALMASTER")) {
                                Intent intentBroadcast = new Intent();
                                intentBroadcast.putExtra("code", message);
                                intentBroadcast.setAction("SMSBroadcastReceiverName");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast);
                            }
                        }
                    } catch (Exception e) {
                        // Missing or malformed PDUs, such as a null pdus extra, land here and are
                        // only logged.
                        Log.d("Exception caught", e.getMessage());
                    }
                }
            }
        }
    }
}
