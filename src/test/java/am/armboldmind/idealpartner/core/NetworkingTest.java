package am.armboldmind.idealpartner.core;

import am.armboldmind.idealpartner.AppTestSupport;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.helpers.SharedPreferencesHelper;
import am.armboldmind.idealpartner.view.activities.eventsActivity.EventsActivity;
import am.armboldmind.idealpartner.view.activities.loginActivity.LoginActivity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The networking core: PersonService's requests reach the backend with the stored token, and a 401
 * answer signs the master out (NetworkError).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkingTest extends AppTestSupport {

    @Test
    public void requestCarriesTheStoredToken() throws Exception {
        // signIn stores a fresh token in shared preferences before the activity exists, so the
        // activity's first request already carries it.
        signIn();
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_events_recycler_view);

        // The stand-in answers the events only to a valid bearer token.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void unauthorizedAnswerClearsTheTokenAndOpensSignIn() {
        SharedPreferencesHelper preferences = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
        preferences.setStringSharedPreferences(Constants.TOKEN, "expired-token");

        Robolectric.buildActivity(EventsActivity.class).setup();

        waitFor(() -> preferences.getStringSharedPreferences(Constants.TOKEN) == null);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // Checked again after LoginActivity has been started, to confirm that the token stays
        // removed and is not written back.
        assertNull(preferences.getStringSharedPreferences(Constants.TOKEN));
    }
}
