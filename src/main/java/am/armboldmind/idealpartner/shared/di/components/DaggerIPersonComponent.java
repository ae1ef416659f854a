/*
 * Wires one presenter for each of ten person-related screens, and all ten share a single
 * PersonService chain. Context and Retrofit come from a parent IAppComponent, and IPersonService
 * and PersonService come from PersonModule. initialize connects every provider once. Each
 * presenter and service provider is wrapped in DoubleCheck, so the first request builds the object
 * and every later request returns it. Each public inject method hands off to a private helper that
 * stores the cached presenter on the screen through that screen's MembersInjector.
 * SettingsActivity is the one exception, and it receives nothing.
 */
package am.armboldmind.idealpartner.shared.di.components;

import am.armboldmind.idealpartner.presenter.eventActivity.EventsActivityPresenter;
import am.armboldmind.idealpartner.presenter.eventActivity.EventsActivityPresenter_Factory;
import am.armboldmind.idealpartner.presenter.homeActivity.HomeFragmentPresenter;
import am.armboldmind.idealpartner.presenter.homeActivity.HomeFragmentPresenter_Factory;
import am.armboldmind.idealpartner.presenter.homeActivity.PaymentsFragmentPresenter;
import am.armboldmind.idealpartner.presenter.homeActivity.PaymentsFragmentPresenter_Factory;
import am.armboldmind.idealpartner.presenter.homeActivity.ProfileFragmentPresenter;
import am.armboldmind.idealpartner.presenter.homeActivity.ProfileFragmentPresenter_Factory;
import am.armboldmind.idealpartner.presenter.myOrdersActivity.MyOrdersActivityPresenter;
import am.armboldmind.idealpartner.presenter.myOrdersActivity.MyOrdersActivityPresenter_Factory;
import am.armboldmind.idealpartner.presenter.newOrdersActivity.NewOrdersActivityPresenter;
import am.armboldmind.idealpartner.presenter.newOrdersActivity.NewOrdersActivityPresenter_Factory;
import am.armboldmind.idealpartner.presenter.orderDetailsActivity.OrderDetailsPresenter;
import am.armboldmind.idealpartner.presenter.orderDetailsActivity.OrderDetailsPresenter_Factory;
import am.armboldmind.idealpartner.presenter.orderHistoryActivity.OrderHistoryActivityPresenter;
import am.armboldmind.idealpartner.presenter.orderHistoryActivity.OrderHistoryActivityPresenter_Factory;
import am.armboldmind.idealpartner.presenter.passportInfoActivity.PassportInfoActivityPresenter;
import am.armboldmind.idealpartner.presenter.passportInfoActivity.PassportInfoActivityPresenter_Factory;
import am.armboldmind.idealpartner.presenter.transactionsActivity.TransactionsActivityPresenter;
import am.armboldmind.idealpartner.presenter.transactionsActivity.TransactionsActivityPresenter_Factory;
import am.armboldmind.idealpartner.shared.data.api.IPersonService;
import am.armboldmind.idealpartner.shared.data.services.PersonService;
import am.armboldmind.idealpartner.shared.di.components.root.IAppComponent;
import am.armboldmind.idealpartner.shared.di.modules.PersonModule;
import am.armboldmind.idealpartner.shared.di.modules.PersonModule_ProvidesIPersonServiceFactory;
import am.armboldmind.idealpartner.shared.di.modules.PersonModule_ProvidesPersonServiceFactory;
import am.armboldmind.idealpartner.view.activities.eventsActivity.EventsActivity;
import am.armboldmind.idealpartner.view.activities.eventsActivity.EventsActivity_MembersInjector;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.HomeFragment;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.HomeFragment_MembersInjector;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.PaymentsFragment;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.PaymentsFragment_MembersInjector;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.ProfileFragment;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.ProfileFragment_MembersInjector;
import am.armboldmind.idealpartner.view.activities.myOrdersActivity.MyOrdersActivity;
import am.armboldmind.idealpartner.view.activities.myOrdersActivity.MyOrdersActivity_MembersInjector;
import am.armboldmind.idealpartner.view.activities.newOrdersActivity.NewOrdersActivity;
import am.armboldmind.idealpartner.view.activities.newOrdersActivity.NewOrdersActivity_MembersInjector;
import am.armboldmind.idealpartner.view.activities.orderDetailsActivity.OrderDetailsActivity;
import am.armboldmind.idealpartner.view.activities.orderDetailsActivity.OrderDetailsActivity_MembersInjector;
import am.armboldmind.idealpartner.view.activities.orderHistoryActivity.OrderHistoryActivity;
import am.armboldmind.idealpartner.view.activities.orderHistoryActivity.OrderHistoryActivity_MembersInjector;
import am.armboldmind.idealpartner.view.activities.passportInfoActivity.PassportInfoActivity;
import am.armboldmind.idealpartner.view.activities.passportInfoActivity.PassportInfoActivity_MembersInjector;
import am.armboldmind.idealpartner.view.activities.settingsActivity.SettingsActivity;
import am.armboldmind.idealpartner.view.activities.transactionsActivity.TransactionsActivity;
import am.armboldmind.idealpartner.view.activities.transactionsActivity.TransactionsActivity_MembersInjector;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerIPersonComponent implements IPersonComponent {
  /**
   * Not cached: every get asks IAppComponent.context() again, so the presenter factories receive
   * whatever the parent returns at that moment.
   */
  private Provider<Context> contextProvider;

  /**
   * Holds the single IPersonService, built from Retrofit; PersonService is layered on top of it.
   */
  private Provider<IPersonService> providesIPersonServiceProvider;

  private Provider<Retrofit> retrofitProvider;

  /**
   * One PersonService for the whole component. Every presenter factory below receives this same
   * provider, so all screens injected by one component share it.
   */
  private Provider<PersonService> providesPersonServiceProvider;

  /**
   * Each field from here down holds the DoubleCheck-wrapped provider for one screen's presenter.
   * Repeated get calls return the first instance, for example when the same fragment type is
   * injected twice.
   */
  private Provider<HomeFragmentPresenter> homeFragmentPresenterProvider;

  private Provider<ProfileFragmentPresenter> profileFragmentPresenterProvider;

  private Provider<PaymentsFragmentPresenter> paymentsFragmentPresenterProvider;

  private Provider<EventsActivityPresenter> eventsActivityPresenterProvider;

  private Provider<TransactionsActivityPresenter> transactionsActivityPresenterProvider;

  private Provider<OrderHistoryActivityPresenter> orderHistoryActivityPresenterProvider;

  private Provider<MyOrdersActivityPresenter> myOrdersActivityPresenterProvider;

  private Provider<NewOrdersActivityPresenter> newOrdersActivityPresenterProvider;

  private Provider<PassportInfoActivityPresenter> passportInfoActivityPresenterProvider;

  private Provider<OrderDetailsPresenter> orderDetailsPresenterProvider;

  private DaggerIPersonComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignment order matters because each factory captures provider references at creation.
   * retrofitProvider must exist before the IPersonService factory, and
   * providesPersonServiceProvider must exist before any presenter factory. Otherwise those
   * factories would capture null. No network client or presenter is built here; DoubleCheck waits
   * until get.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = new ContextProvider(builder.iAppComponent);
    this.retrofitProvider = new RetrofitProvider(builder.iAppComponent);
    this.providesIPersonServiceProvider =
        DoubleCheck.provider(
            PersonModule_ProvidesIPersonServiceFactory.create(
                builder.personModule, retrofitProvider));
    this.providesPersonServiceProvider =
        DoubleCheck.provider(
            PersonModule_ProvidesPersonServiceFactory.create(
                builder.personModule, providesIPersonServiceProvider));
    // All ten presenter factories take the same two inputs, contextProvider and
    // providesPersonServiceProvider. Adding a screen means adding another field and factory line
    // in this same form.
    this.homeFragmentPresenterProvider =
        DoubleCheck.provider(
            HomeFragmentPresenter_Factory.create(contextProvider, providesPersonServiceProvider));
    this.profileFragmentPresenterProvider =
        DoubleCheck.provider(
            ProfileFragmentPresenter_Factory.create(contextProvider, providesPersonServiceProvider));
    this.paymentsFragmentPresenterProvider =
        DoubleCheck.provider(
            PaymentsFragmentPresenter_Factory.create(
                contextProvider, providesPersonServiceProvider));
    this.eventsActivityPresenterProvider =
        DoubleCheck.provider(
            EventsActivityPresenter_Factory.create(contextProvider, providesPersonServiceProvider));
    this.transactionsActivityPresenterProvider =
        DoubleCheck.provider(
            TransactionsActivityPresenter_Factory.create(
                contextProvider, providesPersonServiceProvider));
    this.orderHistoryActivityPresenterProvider =
        DoubleCheck.provider(
            OrderHistoryActivityPresenter_Factory.create(
                contextProvider, providesPersonServiceProvider));
    this.myOrdersActivityPresenterProvider =
        DoubleCheck.provider(
            MyOrdersActivityPresenter_Factory.create(
                contextProvider, providesPersonServiceProvider));
    this.newOrdersActivityPresenterProvider =
        DoubleCheck.provider(
            NewOrdersActivityPresenter_Factory.create(
                contextProvider, providesPersonServiceProvider));
    this.passportInfoActivityPresenterProvider =
        DoubleCheck.provider(
            PassportInfoActivityPresenter_Factory.create(
                contextProvider, providesPersonServiceProvider));
    this.orderDetailsPresenterProvider =
        DoubleCheck.provider(
            OrderDetailsPresenter_Factory.create(contextProvider, providesPersonServiceProvider));
  }

  /**
   * Each overload below is chosen at compile time by the argument's static type. Each one then
   * calls the matching private helper.
   */
  @Override
  public void inject(TransactionsActivity mainActivity) {
    injectTransactionsActivity(mainActivity);
  }

  @Override
  public void inject(HomeFragment mainActivity) {
    injectHomeFragment(mainActivity);
  }

  @Override
  public void inject(ProfileFragment mainActivity) {
    injectProfileFragment(mainActivity);
  }

  @Override
  public void inject(PaymentsFragment mainActivity) {
    injectPaymentsFragment(mainActivity);
  }

  @Override
  public void inject(EventsActivity mainActivity) {
    injectEventsActivity(mainActivity);
  }

  @Override
  public void inject(OrderHistoryActivity mainActivity) {
    injectOrderHistoryActivity(mainActivity);
  }

  @Override
  public void inject(MyOrdersActivity mainActivity) {
    injectMyOrdersActivity(mainActivity);
  }

  @Override
  public void inject(NewOrdersActivity mainActivity) {
    injectNewOrdersActivity(mainActivity);
  }

  @Override
  public void inject(PassportInfoActivity fragment) {
    injectPassportInfoActivity(fragment);
  }

  @Override
  public void inject(OrderDetailsActivity mainActivity) {
    injectOrderDetailsActivity(mainActivity);
  }

  /**
   * SettingsActivity is listed on IPersonComponent, but this body touches no fields, so calling it
   * leaves the activity unchanged.
   */
  @Override
  public void inject(SettingsActivity mainActivity) {}

  /**
   * The first get builds HomeFragmentPresenter and, through its factory, PersonService,
   * IPersonService and Retrofit if they do not exist yet. After that, get returns the cached
   * presenter.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectMPresenter(instance, homeFragmentPresenterProvider.get());
    return instance;
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectMPresenter(
        instance, profileFragmentPresenterProvider.get());
    return instance;
  }

  /**
   * Follows the same pattern as the other helpers: set mPresenter from the scoped provider, then
   * return the instance, which the public inject methods ignore.
   */
  private PaymentsFragment injectPaymentsFragment(PaymentsFragment instance) {
    PaymentsFragment_MembersInjector.injectMPresenter(
        instance, paymentsFragmentPresenterProvider.get());
    return instance;
  }

  private EventsActivity injectEventsActivity(EventsActivity instance) {
    EventsActivity_MembersInjector.injectMPresenter(instance, eventsActivityPresenterProvider.get());
    return instance;
  }

  private TransactionsActivity injectTransactionsActivity(TransactionsActivity instance) {
    TransactionsActivity_MembersInjector.injectMPresenter(
        instance, transactionsActivityPresenterProvider.get());
    return instance;
  }

  private OrderHistoryActivity injectOrderHistoryActivity(OrderHistoryActivity instance) {
    OrderHistoryActivity_MembersInjector.injectMPresenter(
        instance, orderHistoryActivityPresenterProvider.get());
    return instance;
  }

  private MyOrdersActivity injectMyOrdersActivity(MyOrdersActivity instance) {
    MyOrdersActivity_MembersInjector.injectMPresenter(
        instance, myOrdersActivityPresenterProvider.get());
    return instance;
  }

  private NewOrdersActivity injectNewOrdersActivity(NewOrdersActivity instance) {
    NewOrdersActivity_MembersInjector.injectMPresenter(
        instance, newOrdersActivityPresenterProvider.get());
    return instance;
  }

  private PassportInfoActivity injectPassportInfoActivity(PassportInfoActivity instance) {
    PassportInfoActivity_MembersInjector.injectMPresenter(
        instance, passportInfoActivityPresenterProvider.get());
    return instance;
  }

  /**
   * OrderDetailsActivity gets OrderDetailsPresenter. This is the only presenter whose name does
   * not end in ActivityPresenter or FragmentPresenter, but it is wired the same way.
   */
  private OrderDetailsActivity injectOrderDetailsActivity(OrderDetailsActivity instance) {
    OrderDetailsActivity_MembersInjector.injectMPresenter(
        instance, orderDetailsPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the module and parent component before the graph is wired. Each setter returns this,
   * so calls can be chained.
   */
  public static final class Builder {
    private PersonModule personModule;

    private IAppComponent iAppComponent;

    private Builder() {}

    public Builder personModule(PersonModule personModule) {
      this.personModule = Preconditions.checkNotNull(personModule);
      return this;
    }

    public Builder iAppComponent(IAppComponent iAppComponent) {
      this.iAppComponent = Preconditions.checkNotNull(iAppComponent);
      return this;
    }

    /**
     * If no PersonModule was supplied, a default one is created. If no IAppComponent was supplied,
     * checkBuilderRequirement throws IllegalStateException, so iAppComponent must be set before
     * build. Setting either one to null throws NullPointerException from checkNotNull.
     */
    public IPersonComponent build() {
      if (personModule == null) {
        this.personModule = new PersonModule();
      }
      Preconditions.checkBuilderRequirement(iAppComponent, IAppComponent.class);
      return new DaggerIPersonComponent(this);
    }
  }

  /**
   * Adapts IAppComponent.context() to Provider. If the parent returns null, get throws a
   * NullPointerException instead of passing null to a presenter.
   */
  private static final class ContextProvider implements Provider<Context> {
    private final IAppComponent iAppComponent;

    ContextProvider(IAppComponent iAppComponent) {
      this.iAppComponent = iAppComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(iAppComponent.context());
    }
  }

  /**
   * Called once by the DoubleCheck-wrapped IPersonService provider when it is first built. A null
   * from retrofit() throws a NullPointerException.
   */
  private static final class RetrofitProvider implements Provider<Retrofit> {
    private final IAppComponent iAppComponent;

    RetrofitProvider(IAppComponent iAppComponent) {
      this.iAppComponent = iAppComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(iAppComponent.retrofit());
    }
  }
}
