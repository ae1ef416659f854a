/*
 * Dagger module that holds the Application passed in when the root component is built and provides
 * it both as Application and as Context, along with one shared preferences helper.
 */
package am.armboldmind.idealpartner.shared.di.modules.root;

import am.armboldmind.idealpartner.shared.helpers.SharedPreferencesHelper;

import android.app.Application;
import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application, its context and the preferences helper to the root component.
 */
@Module
public class AppModule {

    private Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return mApplication;
    }

    /**
     * Returns the same Application object, so anything asking for a Context receives the
     * application context.
     */
    @Provides
    @Singleton
    Context provideContext() {
        return mApplication;
    }

    /**
     * Singleton scope gives one helper per component, shared by every class that injects it.
     */
    @Provides
    @Singleton
    SharedPreferencesHelper providesSharedPreferences(Application application) {
        return new SharedPreferencesHelper(application);
    }
}
