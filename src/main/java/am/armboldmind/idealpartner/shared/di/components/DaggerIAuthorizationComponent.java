/*
 * Wires the dependencies needed to give LoginActivity its presenter. Context, Retrofit and
 * SharedPreferencesHelper come from a parent IAppComponent, and the two authorization services
 * come from AuthorizationModule. initialize connects the providers once at construction, and each
 * scoped provider caches its first result. inject hands the cached presenter to the activity
 * through LoginActivity_MembersInjector. Instances can only be made through Builder, and build
 * needs the parent component to have been set first.
 */
package am.armboldmind.idealpartner.shared.di.components;

import am.armboldmind.idealpartner.presenter.loginActivity.LoginActivityPresenter;
import am.armboldmind.idealpartner.presenter.loginActivity.LoginActivityPresenter_Factory;
import am.armboldmind.idealpartner.shared.data.api.IAuthorizationService;
import am.armboldmind.idealpartner.shared.data.services.AuthorizationService;
import am.armboldmind.idealpartner.shared.di.components.root.IAppComponent;
import am.armboldmind.idealpartner.shared.di.modules.AuthorizationModule;
import am.armboldmind.idealpartner.shared.di.modules.AuthorizationModule_ProvidesIPersonServiceFactory;
import am.armboldmind.idealpartner.shared.di.modules.AuthorizationModule_ProvidesPersonServiceFactory;
import am.armboldmind.idealpartner.shared.helpers.SharedPreferencesHelper;
import am.armboldmind.idealpartner.view.activities.loginActivity.LoginActivity;
import am.armboldmind.idealpartner.view.activities.loginActivity.LoginActivity_MembersInjector;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerIAuthorizationComponent implements IAuthorizationComponent {
  /**
   * Unlike the DoubleCheck-wrapped providers below, this provider caches nothing and reads
   * IAppComponent.context() again on every get.
   */
  private Provider<Context> contextProvider;

  /**
   * Holds the single AuthorizationService, which is built on demand from the IAuthorizationService
   * held in the next field.
   */
  private Provider<AuthorizationService> providesPersonServiceProvider;

  private Provider<IAuthorizationService> providesIPersonServiceProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<SharedPreferencesHelper> sharedPreferencesProvider;

  private Provider<LoginActivityPresenter> loginActivityPresenterProvider;

  private DaggerIAuthorizationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider reference it is given, so a provider must be assigned before
   * any factory that takes it is created. retrofitProvider comes before the IAuthorizationService
   * factory, which comes before the AuthorizationService factory. Nothing is built here, because
   * DoubleCheck delays the first call until get.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = new ContextProvider(builder.iAppComponent);
    this.retrofitProvider = new RetrofitProvider(builder.iAppComponent);
    this.providesIPersonServiceProvider =
        DoubleCheck.provider(
            AuthorizationModule_ProvidesIPersonServiceFactory.create(
                builder.authorizationModule, retrofitProvider));
    this.providesPersonServiceProvider = DoubleCheck.provider(
        AuthorizationModule_ProvidesPersonServiceFactory.create(
            builder.authorizationModule, providesIPersonServiceProvider));
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.iAppComponent);
    // After its first build, this presenter is reused by every later inject on this component
    // instance.
    this.loginActivityPresenterProvider =
        DoubleCheck.provider(
            LoginActivityPresenter_Factory.create(
                contextProvider, providesPersonServiceProvider, sharedPreferencesProvider));
  }

  @Override
  public void inject(LoginActivity mainActivity) {
    injectLoginActivity(mainActivity);
  }

  /**
   * The first get builds the presenter. Its factory then pulls in the AuthorizationService chain,
   * the Context and SharedPreferencesHelper. Later injections receive that same presenter.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMPresenter(instance, loginActivityPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AuthorizationModule authorizationModule;

    private IAppComponent iAppComponent;

    private Builder() {}

    public Builder authorizationModule(AuthorizationModule authorizationModule) {
      this.authorizationModule = Preconditions.checkNotNull(authorizationModule);
      return this;
    }

    public Builder iAppComponent(IAppComponent iAppComponent) {
      this.iAppComponent = Preconditions.checkNotNull(iAppComponent);
      return this;
    }

    /**
     * A missing AuthorizationModule is replaced by a new default instance. A missing IAppComponent
     * makes checkBuilderRequirement throw IllegalStateException. Passing null to either setter
     * throws a NullPointerException immediately instead.
     */
    public IAuthorizationComponent build() {
      if (authorizationModule == null) {
        this.authorizationModule = new AuthorizationModule();
      }
      Preconditions.checkBuilderRequirement(iAppComponent, IAppComponent.class);
      return new DaggerIAuthorizationComponent(this);
    }
  }

  /**
   * Adapts an IAppComponent accessor to Provider. A null from context() throws a
   * NullPointerException when get is called, so the presenter never receives it.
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

  private static final class SharedPreferencesProvider implements Provider<SharedPreferencesHelper> {
    private final IAppComponent iAppComponent;

    SharedPreferencesProvider(IAppComponent iAppComponent) {
      this.iAppComponent = iAppComponent;
    }

    @Override
    public SharedPreferencesHelper get() {
      return Preconditions.checkNotNullFromComponent(iAppComponent.sharedPreferences());
    }
  }
}
