package am.armboldmind.idealpartner.login;

import am.armboldmind.idealpartner.AppTestSupport;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.helpers.SharedPreferencesHelper;
import am.armboldmind.idealpartner.view.activities.homeActivity.HomeActivity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Start and sign-in: the launcher, the phone and SMS-code steps against the backend stand-in, and the
 * code filled in from an SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final SharedPreferencesHelper mPreferences = new SharedPreferencesHelper(mApp);

    @Before
    public void allowSms() {
        // As the master does when the screen asks for RECEIVE_SMS.
        Shadows.shadowOf(mApp).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    @Test
    public void phoneAndSmsCodeSignInAndOpenHome() {
        Activity activity = startLauncher();
        Button sendCode = activity.findViewById(R.id.activity_login_send_code_button);

        // An empty phone field sends nothing: the button is disabled only while a request runs.
        sendCode.performClick();
        assertTrue(sendCode.isEnabled());

        String code = requestCode(activity);
        Button login = activity.findViewById(R.id.activity_login_button);
        login.performClick();
        assertTrue(login.isEnabled());

        this.<EditText>view(activity, R.id.activity_login_code).setText(code);
        login.performClick();

        waitFor(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(mPreferences.getStringSharedPreferences(Constants.TOKEN).matches("[0-9a-f]+"));
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndStays() {
        Activity activity = startLauncher();
        String code = requestCode(activity);
        String wrong = String.format(Locale.ROOT, "%04d", (Integer.parseInt(code) + 1) % 10000);

        this.<EditText>view(activity, R.id.activity_login_code).setText(wrong);
        activity.findViewById(R.id.activity_login_button).performClick();

        TextView error = view(activity, R.id.activity_login_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Wrong verification code", error.getText().toString());
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.activity_login_button).isEnabled());
        assertFalse(activity.isFinishing());
        assertNull(nextStarted(activity));
        assertNull(mPreferences.getStringSharedPreferences(Constants.TOKEN));
    }

    @Test
    public void launcherWithAStoredTokenGoesStraightToHome() throws Exception {
        signIn();
        Activity activity = startLauncher();

        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void smsFromIdealMasterFillsTheCode() throws Exception {
        Activity activity = startLauncher();
        String code = requestCode(activity);
        EditText codeField = view(activity, R.id.activity_login_code);

        // Only the sender IDEALMASTER is forwarded.
        deliver(smsReceived("SOMEBODY", "9999"));
        waitFor(() -> true);
        assertEquals("", codeField.getText().toString());

        deliver(smsReceived("IDEALMASTER", code));
        waitFor(() -> code.equals(codeField.getText().toString()));
    }

    private Activity startLauncher() {
        Intent launcher = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        try {
            return Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Types the phone, asks for a code and returns the one the stand-in made for it.
     */
    private String requestCode(Activity activity) {
        this.<EditText>view(activity, R.id.activity_login_phone).setText(PHONE);
        activity.findViewById(R.id.activity_login_send_code_button).performClick();
        View codeLayout = activity.findViewById(R.id.activity_login_code_layout);
        waitFor(() -> codeLayout.getVisibility() == View.VISIBLE);
        return mServer.codeFor(PHONE);
    }

    private <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Hands the broadcast to the receiver the manifest declares for it, as the system does (Robolectric
     * reads the manifest from the resource apk and registers none of its receivers itself).
     */
    private void deliver(Intent broadcast) throws Exception {
        List<ResolveInfo> receivers = mApp.getPackageManager().queryBroadcastReceivers(broadcast, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance())
                .onReceive(mApp, broadcast);
    }

    /**
     * The system's SMS_RECEIVED broadcast with one GSM SMS-DELIVER PDU from an alphanumeric sender.
     */
    private static Intent smsReceived(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] address = pack7Bit(sender);
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(address.length * 2); // address length in semi-octets
        pdu.write(0xD0); // alphanumeric address
        pdu.write(address, 0, address.length);
        pdu.write(0x00); // protocol id
        pdu.write(0x00); // GSM 7-bit alphabet
        pdu.write(new byte[]{0x42, 0x10, 0x10, 0, 0, 0, 0}, 0, 7); // 2024-01-01 00:00:00
        byte[] text = pack7Bit(body);
        pdu.write(body.length());
        pdu.write(text, 0, text.length);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        return intent;
    }

    /**
     * Packs letters and digits (equal in ASCII and the GSM 7-bit alphabet) seven bits each.
     */
    private static byte[] pack7Bit(String text) {
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7;
            int septet = text.charAt(i) & 0x7F;
            packed[bit / 8] |= septet << (bit % 8);
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= septet >> (8 - bit % 8);
            }
        }
        return packed;
    }
}
