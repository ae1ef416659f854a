/*
 * Supplies the person stack within the person scope: Retrofit implements the IPersonService
 * interface, and that implementation is wrapped in a new PersonService.
 */
package am.armboldmind.idealpartner.shared.di.modules;

import am.armboldmind.idealpartner.shared.data.api.IPersonService;
import am.armboldmind.idealpartner.shared.data.services.PersonService;
import am.armboldmind.idealpartner.shared.di.scopes.PersonScope;

import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@dagger.Module
public class PersonModule {

    /**
     * Scoped, so within one scoped component every consumer shares a single PersonService.
     */
    @PersonScope
    @Provides
    PersonService providesPersonService(IPersonService iPersonService) {
        return new PersonService(iPersonService);
    }

    @PersonScope
    @Provides
    IPersonService providesIPersonService(@Named("Retrofit") Retrofit retrofit) {
        return retrofit.create(IPersonService.class);
    }


}
