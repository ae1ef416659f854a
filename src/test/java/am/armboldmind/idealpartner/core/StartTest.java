/*
 * Calls IdealPartner.onCreate a second time, after posting a notification and clearing the default
 * preferences. It then checks that no notification is left and that both the app's language and
 * the resources' first locale are Armenian.
 */
package am.armboldmind.idealpartner.core;

import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/**
 * The application's start: old notifications go, and the language falls back to Armenian.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startClearsNotificationsAndAppliesTheDefaultLanguage() {
        IdealPartner app = (IdealPartner) RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.notify(10, new Notification.Builder(app, "Ideal Partner Chanel 1")
                .setSmallIcon(R.mipmap.ic_notification).build());
        // With no stored language, onCreate must pick its default. commit is used rather than
        // apply so that the clear is finished before onCreate reads the preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();

        app.onCreate();

        assertEquals(0, Shadows.shadowOf(manager).size());
        assertEquals("hy", app.getLang());
        assertEquals("hy", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
