/*
 * Dagger members injector for ProfileFragment: it holds a presenter provider and, on
 * injectMembers, assigns the provider's value straight to the package-private mPresenter field.
 */
package am.armboldmind.idealpartner.view.activities.homeActivity.fragments;

import am.armboldmind.idealpartner.presenter.homeActivity.ProfileFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector
        implements MembersInjector<ProfileFragment> {
    private final Provider<ProfileFragmentPresenter> mPresenterProvider;

    public ProfileFragment_MembersInjector(
            Provider<ProfileFragmentPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ProfileFragment> create(
            Provider<ProfileFragmentPresenter> mPresenterProvider) {
        return new ProfileFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ProfileFragment instance) {
        // Each call takes one value from the provider; whether that is a new presenter depends on
        // the provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(
            ProfileFragment instance, ProfileFragmentPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
