// Stand-in for com.yariksoffice.lingver.Lingver: the library is not served by the registries this
// build uses, so this small replacement holds only what IdealPartner calls (init, getInstance,
// setLocale) and really applies the chosen locale.
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class Lingver {
    private static Lingver sInstance;

    private final Application mApplication;

    private Lingver(Application application) {
        this.mApplication = application;
    }

    /**
     * Creates the single instance and applies the given language to the whole application.
     */
    public static Lingver init(Application application, String language) {
        sInstance = new Lingver(application);
        sInstance.setLocale(application, language);
        return sInstance;
    }

    /**
     * Throws until init has run.
     */
    public static Lingver getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Lingver.init must be called first");
        }
        return sInstance;
    }

    /**
     * Makes the language the default locale and writes it into the configuration of the
     * application's resources and of the given context's resources.
     */
    public void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        updateResources(mApplication.getResources(), locale);
        if (context.getResources() != mApplication.getResources()) {
            updateResources(context.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
