/*
 * Checks that choosing a language on SettingsActivity stores it under locale_lang in the default
 * shared preferences, switches the app configuration and TranslateUtil's choice, recreates the
 * screen, and carries over to other screens and to a fresh app start. One controller is held
 * throughout; after each click the test waits until the controller returns a different activity,
 * which is how recreation shows. The last part resets resources and the default locale to US
 * English and calls onCreate again on the same app object.
 */
package am.armboldmind.idealpartner.settings;

import am.armboldmind.idealpartner.AppTestSupport;
import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.personModels.Translate;
import am.armboldmind.idealpartner.shared.utils.TranslateUtil;
import am.armboldmind.idealpartner.view.activities.eventsActivity.EventsActivity;
import am.armboldmind.idealpartner.view.activities.homeActivity.HomeActivity;
import am.armboldmind.idealpartner.view.activities.newOrdersActivity.NewOrdersActivity;
import am.armboldmind.idealpartner.view.activities.settingsActivity.SettingsActivity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Choosing the app language on the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    @Test
    public void chosenLanguageIsStoredAppliedAndKeptAfterARestart() throws Exception {
        IdealPartner app = (IdealPartner) RuntimeEnvironment.getApplication();
        // One Translate holding all three languages, so TranslateUtil's result shows which
        // language the app has applied.
        Translate translate = new Translate();
        translate.setAm("Սանտեխնիկա");
        translate.setEn("Plumbing");
        translate.setRu("Сантехника");
        ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup();
        RadioGroup languages = controller.get().findViewById(R.id.activity_settings_languages);
        // Armenian is the checked choice on a first start with nothing stored.
        assertEquals(R.id.activity_settings_armenian, languages.getCheckedRadioButtonId());
        assertTrue(visibleTexts(controller.get().getWindow().getDecorView()).contains("Կարգավորումներ"));

        SettingsActivity first = controller.get();
        first.findViewById(R.id.activity_settings_english).performClick();
        // The click alone, before recreation, must already store en, switch the app configuration
        // and make TranslateUtil return the English text.
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(app).getString("locale_lang", null));
        assertEquals("en", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Plumbing", TranslateUtil.getTranslateFromLanguage(app, translate));

        // The screen is recreated in the new language and marks the chosen one.
        waitFor(() -> controller.get() != first);
        SettingsActivity second = controller.get();
        languages = second.findViewById(R.id.activity_settings_languages);
        assertEquals(R.id.activity_settings_english, languages.getCheckedRadioButtonId());
        assertTrue(visibleTexts(second.getWindow().getDecorView()).contains("Settings"));
        second.findViewById(R.id.activity_settings_russian).performClick();
        assertEquals("ru", PreferenceManager.getDefaultSharedPreferences(app).getString("locale_lang", null));
        assertEquals("Сантехника", TranslateUtil.getTranslateFromLanguage(app, translate));
        waitFor(() -> controller.get() != second);
        assertTrue(visibleTexts(controller.get().getWindow().getDecorView()).contains("Настройки"));
        // The other screens follow: Home, Events and an order screen read Russian too.
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        assertTrue(visibleTexts(home.getWindow().getDecorView()).contains("Главная"));
        EventsActivity events = Robolectric.buildActivity(EventsActivity.class, new Intent()).setup().get();
        assertTrue(visibleTexts(events.getWindow().getDecorView()).contains("События"));
        NewOrdersActivity newOrders = Robolectric.buildActivity(NewOrdersActivity.class, new Intent()).setup().get();
        assertTrue(visibleTexts(newOrders.getWindow().getDecorView()).contains("Новые заказы"));

        // A restart: the process comes back in the device locale and the app starts again.
        Resources resources = app.getResources();
        // Resources and the default locale are set to US English, as a fresh process would start
        // on an English device, before onCreate runs again.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(Locale.US);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Locale.setDefault(Locale.US);
        app.onCreate();
        // onCreate must read ru back from preferences and apply it to the configuration, string
        // lookup and TranslateUtil alike.
        assertEquals("ru", app.getLang());
        assertEquals("ru", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Настройки", app.getString(R.string.settings_title));
        assertEquals("Сантехника", TranslateUtil.getTranslateFromLanguage(app, translate));
    }
}
