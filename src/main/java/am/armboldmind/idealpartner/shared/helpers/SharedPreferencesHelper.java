package am.armboldmind.idealpartner.shared.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's private key-value store: the sign-in token ("token") lives here.
 */
public class SharedPreferencesHelper {

    private static final String PREFERENCES_NAME = "IdealPartnerPreferences";

    private SharedPreferences mSharedPreferences;

    public SharedPreferencesHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void setStringSharedPreferences(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public String getStringSharedPreferences(String key) {
        return mSharedPreferences.getString(key, null);
    }

    /**
     * Removes every stored value, the token included.
     */
    public void deleteSharedPreferences() {
        mSharedPreferences.edit().clear().apply();
    }
}
