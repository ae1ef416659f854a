/*
 * Declares a Dagger component, under AuthorizationScope, that fills LoginActivity's injected
 * members. It uses AuthorizationModule and depends on values exposed by IAppComponent, which the
 * builder must supply.
 */
package am.armboldmind.idealpartner.shared.di.components;

import am.armboldmind.idealpartner.shared.di.components.root.IAppComponent;
import am.armboldmind.idealpartner.shared.di.modules.AuthorizationModule;
import am.armboldmind.idealpartner.shared.di.scopes.AuthorizationScope;
import am.armboldmind.idealpartner.view.activities.loginActivity.LoginActivity;

import dagger.Component;

@AuthorizationScope
@Component(dependencies = { IAppComponent.class }, modules = { AuthorizationModule.class })
public interface IAuthorizationComponent {
    void inject(LoginActivity mainActivity);
}
