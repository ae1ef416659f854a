/*
 * Declares what the application-scoped component exposes to dependents, namely Retrofit, the
 * Context and the SharedPreferencesHelper, all built from AppModule and NetModule.
 */
package am.armboldmind.idealpartner.shared.di.components.root;

import am.armboldmind.idealpartner.shared.di.modules.root.AppModule;
import am.armboldmind.idealpartner.shared.di.modules.root.NetModule;
import am.armboldmind.idealpartner.shared.helpers.SharedPreferencesHelper;

import android.content.Context;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface IAppComponent {
    // The qualifier must match the @Named("Retrofit") parameters in AuthorizationModule and
    // PersonModule, or they cannot receive this Retrofit.
    @Named("Retrofit")
    Retrofit retrofit();

    Context context();

    SharedPreferencesHelper sharedPreferences();


}
