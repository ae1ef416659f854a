/*
 * Reports whether the mobile or the Wi-Fi network is in the CONNECTED state, checking mobile first
 * and querying Wi-Fi only when mobile is not connected.
 */
package am.armboldmind.idealpartner.shared.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class IsNetworkAvailable {

    public static boolean isNetworkAvailable(Context context) {

        try {
            ConnectivityManager cm =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            @SuppressLint("MissingPermission")
            NetworkInfo networkInfo = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Other transports are not queried, and a missing manager or any exception, such as a
            // refused permission, gives false.
            return (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) || ((networkInfo = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)) != null && networkInfo.getState() == NetworkInfo.State.CONNECTED);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }
}
