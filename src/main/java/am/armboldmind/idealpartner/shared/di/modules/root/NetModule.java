/*
 * Dagger module that chains the network objects: a disk cache feeds the OkHttp client, and the
 * client feeds Retrofit. Each is a singleton in the root component. The client adds the bearer
 * token to outgoing requests, and Retrofit converts JSON with Gson and returns RxJava 2 types.
 * Providing Retrofit also rewrites the shared image path constants in Constants when the base URL
 * override is set.
 */
package am.armboldmind.idealpartner.shared.di.modules.root;

import am.armboldmind.idealpartner.BuildConfig;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.helpers.SharedPreferencesHelper;

import android.app.Application;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HTTP client and Retrofit. The base URL is BuildConfig.BASE_URL unless the system
 * property "idealpartner.baseUrl" names another server, which then serves the images too.
 */
@Module
public class NetModule {

    /**
     * 10 * 1024 * 1024 bytes is a 10 MiB disk cache.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    @Provides
    @Singleton
    Cache provideOkHttpCache(Application application) {
        return new Cache(application.getCacheDir(), CACHE_SIZE);
    }

    /**
     * Every request carries the stored token as "Authorization: Bearer <token>" when there is one.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Cache cache, Application application) {
        // This helper is built here from the application rather than injected.
        SharedPreferencesHelper sharedPreferences = new SharedPreferencesHelper(application);
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(chain -> {
                    // The token is asked for inside the interceptor, so it is looked up on every
                    // request and a token saved after login applies without rebuilding the client.
                    String token = sharedPreferences.getStringSharedPreferences(Constants.TOKEN);
                    Request request = chain.request();
                    // A null or empty token leaves the request unchanged, so requests made before
                    // login go out with no Authorization header.
                    if (token != null && !token.isEmpty()) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    @Provides
    @Singleton
    @Named("Retrofit")
    Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // The override comes from a JVM system property, so it can be set only at process level,
        // not per request.
        String baseUrl = System.getProperty("idealpartner.baseUrl");
        if (baseUrl != null) {
            // These assignments change static fields shared across the app; code that read the
            // image paths before Retrofit was first provided still holds the old values. The
            // override must end with a slash, since the paths are joined to it directly.
            Constants.IMAGE_SUB_PATH_150_150 = baseUrl + "api/images/150/150/";
            Constants.IMAGE_SUB_PATH_800_800 = baseUrl + "api/images/800/800/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl != null ? baseUrl : BuildConfig.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
