/*
 * Declares a Dagger component under PersonScope. It uses PersonModule and pulls its shared values
 * from IAppComponent, which must be supplied when building. There is one inject overload for each
 * supported screen: three fragments and eight activities. Scoped bindings are cached per component
 * instance, so all screens injected through the same instance share one PersonService.
 */
package am.armboldmind.idealpartner.shared.di.components;

import am.armboldmind.idealpartner.shared.di.components.root.IAppComponent;
import am.armboldmind.idealpartner.shared.di.modules.PersonModule;
import am.armboldmind.idealpartner.shared.di.scopes.PersonScope;
import am.armboldmind.idealpartner.view.activities.eventsActivity.EventsActivity;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.HomeFragment;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.PaymentsFragment;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.ProfileFragment;
import am.armboldmind.idealpartner.view.activities.myOrdersActivity.MyOrdersActivity;
import am.armboldmind.idealpartner.view.activities.newOrdersActivity.NewOrdersActivity;
import am.armboldmind.idealpartner.view.activities.orderDetailsActivity.OrderDetailsActivity;
import am.armboldmind.idealpartner.view.activities.orderHistoryActivity.OrderHistoryActivity;
import am.armboldmind.idealpartner.view.activities.passportInfoActivity.PassportInfoActivity;
import am.armboldmind.idealpartner.view.activities.settingsActivity.SettingsActivity;
import am.armboldmind.idealpartner.view.activities.transactionsActivity.TransactionsActivity;

import dagger.Component;

@PersonScope
@Component(dependencies = { IAppComponent.class }, modules = { PersonModule.class })
public interface IPersonComponent {
    void inject(HomeFragment mainActivity);

    void inject(ProfileFragment mainActivity);

    void inject(PaymentsFragment mainActivity);

    // The SettingsActivity overload exists, but its implementation assigns nothing, so calling it
    // has no effect on the activity.
    void inject(SettingsActivity mainActivity);

    void inject(EventsActivity mainActivity);

    void inject(OrderHistoryActivity mainActivity);

    void inject(MyOrdersActivity mainActivity);

    void inject(NewOrdersActivity mainActivity);

    // Like every overload here, this takes the screen instance and sets its presenter field. The
    // parameter name does not affect resolution.
    void inject(PassportInfoActivity fragment);

    void inject(TransactionsActivity mainActivity);

    void inject(OrderDetailsActivity mainActivity);
}
