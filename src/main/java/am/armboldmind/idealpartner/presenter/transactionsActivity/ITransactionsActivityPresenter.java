/*
 * Contract for the transactions screen presenter: attach the view, load transactions, dispose
 * pending requests.
 */
package am.armboldmind.idealpartner.presenter.transactionsActivity;

import am.armboldmind.idealpartner.view.activities.transactionsActivity.ITransactionsActivityView;

public interface ITransactionsActivityPresenter {
    void onCreateView(ITransactionsActivityView iTransactionsActivityView);

    void stopSubscriptions();

    void getTransactions();
}
