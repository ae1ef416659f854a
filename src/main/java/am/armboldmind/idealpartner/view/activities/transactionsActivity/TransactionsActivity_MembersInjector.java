/*
 * Dagger members injector for TransactionsActivity. Each injectMembers call takes a value from the
 * presenter provider and writes it straight into the activity's mPresenter field, so the activity
 * must already exist, and the field stays unset until this runs.
 */
package am.armboldmind.idealpartner.view.activities.transactionsActivity;

import am.armboldmind.idealpartner.presenter.transactionsActivity.TransactionsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into TransactionsActivity's field; the field must stay non-private because
 * it is assigned directly.
 */
public final class TransactionsActivity_MembersInjector implements MembersInjector<TransactionsActivity> {
  private final Provider<TransactionsActivityPresenter> mPresenterProvider;

  public TransactionsActivity_MembersInjector(
      Provider<TransactionsActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TransactionsActivity> create(
      Provider<TransactionsActivityPresenter> mPresenterProvider) {
    return new TransactionsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TransactionsActivity instance) {
    // Provider.get() is called on every injection; whether that returns a shared presenter or a
    // new one depends on the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TransactionsActivity instance,
      TransactionsActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
