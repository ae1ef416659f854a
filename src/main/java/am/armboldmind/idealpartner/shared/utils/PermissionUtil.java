/*
 * Checks runtime permissions for an activity and, in all but two methods, requests any permission
 * not yet granted. A requesting method returns true when the permission is held; otherwise it
 * starts the system request with the caller's code and returns false at once. The user's answer
 * arrives later in that activity's onRequestPermissionsResult with the same code.
 * isLocationPermission and isCallPermission only check and never request.
 */
package am.armboldmind.idealpartner.shared.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {

    public static boolean isCameraPermission(Activity mContext, int requestCode) {

        if (ActivityCompat.checkSelfPermission( mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    mContext,
                    new String[]{Manifest.permission.CAMERA},
                    requestCode);
            // False means the request is still pending, not that the user refused; the caller has
            // to continue the action from the result callback.
            return false;
        }
        return true;
    }

    public static boolean isStoragePermission(Activity mContext, int requestCode) {

        // Asks for read access to shared storage only; write access is not requested here.
        if (ActivityCompat.checkSelfPermission( mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    mContext,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    requestCode);
            return false;
        }
        return true;
    }

    /**
     * Same pattern as the camera check; the code parameter has a different name but plays the same
     * role.
     */
    public static boolean isAudioPermission( Activity mContext, int RequestPermissionCode){
        if (ActivityCompat.checkSelfPermission( mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    mContext,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    RequestPermissionCode);
            return false;
        }
        return true;
    }

    /**
     * Check-only counterpart of testLocationPermission: no dialog is shown, so false can mean the
     * permission was never asked for as well as refused.
     */
    public static boolean isLocationPermission( Activity mContext ) {

        return ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean testLocationPermission(Activity mContext, int requestCode) {

        if (ActivityCompat.checkSelfPermission( mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    mContext,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    requestCode);
            return false;
        }
        return true;
    }

    public static boolean testCallPermission(Activity mContext, int requestCode) {

        if (ActivityCompat.checkSelfPermission( mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    mContext,
                    new String[]{Manifest.permission.CALL_PHONE},
                    requestCode);
            return false;
        }
        return true;
    }

    public static boolean isCallPermission( Activity mContext ) {
        return ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * RECEIVE_SMS is what the platform requires before it delivers the SMS_RECEIVED broadcast that
     * SMSReceive handles.
     */
    public static boolean testReceivesSMSPermission(Activity mContext, int requestCode) {

        if (ActivityCompat.checkSelfPermission( mContext, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    mContext,
                    new String[]{Manifest.permission.RECEIVE_SMS},
                    requestCode);
            return false;
        }
        return true;
    }

}
