/*
 * Supplies the authorization stack within the authorization scope: Retrofit implements the
 * IAuthorizationService interface, and that implementation is wrapped in a new
 * AuthorizationService.
 */
package am.armboldmind.idealpartner.shared.di.modules;

import am.armboldmind.idealpartner.shared.data.api.IAuthorizationService;
import am.armboldmind.idealpartner.shared.data.services.AuthorizationService;
import am.armboldmind.idealpartner.shared.di.scopes.AuthorizationScope;

import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@dagger.Module
public class AuthorizationModule {
    /**
     * Scoped, so within one scoped component every consumer shares a single AuthorizationService.
     */
    @AuthorizationScope
    @Provides
    AuthorizationService providesPersonService(IAuthorizationService iPersonService) {
        return new AuthorizationService(iPersonService);
    }

    @AuthorizationScope
    @Provides
    IAuthorizationService providesIPersonService(@Named("Retrofit") Retrofit retrofit) {
        return retrofit.create(IAuthorizationService.class);
    }
}
