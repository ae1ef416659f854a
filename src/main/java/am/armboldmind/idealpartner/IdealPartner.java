/*
 * Holds the process-wide Android application object: at start it clears notifications, restores
 * the saved UI language through Lingver and builds the root Dagger component. Feature components
 * for authorization and person screens are built on request from that root component and kept in
 * fields until their release methods clear them. Because of that, getAuthorizationComponent and
 * getPersonComponent rely on onCreate having run first. The chosen language lives in default
 * shared preferences under the locale_lang key; getLang reads it and changeLang writes it.
 */
package am.armboldmind.idealpartner;

import am.armboldmind.idealpartner.shared.di.components.DaggerIAuthorizationComponent;
import am.armboldmind.idealpartner.shared.di.components.DaggerIPersonComponent;
import am.armboldmind.idealpartner.shared.di.components.IAuthorizationComponent;
import am.armboldmind.idealpartner.shared.di.components.IPersonComponent;
import am.armboldmind.idealpartner.shared.di.components.root.DaggerIAppComponent;
import am.armboldmind.idealpartner.shared.di.components.root.IAppComponent;
import am.armboldmind.idealpartner.shared.di.modules.AuthorizationModule;
import am.armboldmind.idealpartner.shared.di.modules.PersonModule;
import am.armboldmind.idealpartner.shared.di.modules.root.AppModule;
import am.armboldmind.idealpartner.shared.di.modules.root.NetModule;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDexApplication;

import com.yariksoffice.lingver.Lingver;

public class IdealPartner extends MultiDexApplication {

    private IAppComponent mIAppComponent;
    private IPersonComponent mIPersonComponent;
    private IAuthorizationComponent mIAuthorizationComponent;
    private static IdealPartner mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns this object to any code that runs during the rest of
        // startup.
        mInstance = this;
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, so the cancel is guarded; when it runs, notifications
        // left over from a previous run are removed.
        if (null != notificationManager)
            notificationManager.cancelAll();
        initLanguages();
        mIAppComponent = DaggerIAppComponent
                .builder()
                // list of modules that are part of this component need to be created here too
                .appModule(new AppModule(this))
                .netModule(new NetModule())
                .build();
    }

    public static synchronized IdealPartner getInstance() {
        return mInstance;
    }

    private void initLanguages() {
        // Falls back to the armenian_lang_code resource when no language has been saved yet, for
        // example on the first launch.
        String lang = PreferenceManager.getDefaultSharedPreferences(this).
                getString(getString(R.string.locale_lang), getResources().getString(R.string.armenian_lang_code));
        Lingver.init(this, lang);
        // Applies the same code again through changeLang, which also writes it back to
        // preferences, so the key exists after the first launch.
        changeLang(lang);
    }

    public void changeLang(String lang) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(getString(R.string.locale_lang), lang);
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // value, so an immediate getLang returns it.
        editor.apply();
        Lingver.getInstance().setLocale(this, lang);
    }

    public String getLang() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPref.getString(getString(R.string.locale_lang),
                getResources().getString(R.string.armenian_lang_code));
    }

    // Authorization component
    public IAuthorizationComponent getAuthorizationComponent() {
        // Each call builds a fresh component from the root component and overwrites the field, so
        // callers that need a single instance must keep the returned object.
        mIAuthorizationComponent = DaggerIAuthorizationComponent
                .builder()
                .iAppComponent(mIAppComponent)
                .authorizationModule(new AuthorizationModule())
                .build();
        return mIAuthorizationComponent;
    }

    public void releaseAuthorizationComponent() {
        mIAuthorizationComponent = null;
    }

    // Person component
    public IPersonComponent getPersonComponent() {
        // Same pattern as the authorization component: a new instance on every call, cleared from
        // the field only by releasePersonComponent.
        mIPersonComponent = DaggerIPersonComponent
                .builder()
                .iAppComponent(mIAppComponent)
                .personModule(new PersonModule())
                .build();
        return mIPersonComponent;
    }

    public void releasePersonComponent() {
        mIPersonComponent = null;
    }

}
