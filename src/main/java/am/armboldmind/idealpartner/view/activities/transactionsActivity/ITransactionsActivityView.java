package am.armboldmind.idealpartner.view.activities.transactionsActivity;

import am.armboldmind.idealpartner.model.transactionsModels.TransactionsListModel;

import java.util.List;

/**
 * Outcomes of a transactions load: a list, an empty state, or a server or network failure.
 */
public interface ITransactionsActivityView {
    void showTransactionsList(List<TransactionsListModel> transactions);

    void showEmptyState();

    void showServerError();

    void showNetworkError();
}
