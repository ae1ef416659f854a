/*
 * Presenter contract for the payments screen: attach the view, read the balance, add or delete a
 * card or bank account, top up the balance by an integer amount, and stop subscriptions.
 */
package am.armboldmind.idealpartner.presenter.homeActivity;

import am.armboldmind.idealpartner.model.personModels.AddBankAccountRequestModel;
import am.armboldmind.idealpartner.model.personModels.AddCardRequestModel;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.IPaymentsFragment;

public interface IPaymentsFragmentPresenter {
    void onCreateView(IPaymentsFragment view);
    void stopSubscriptions();
    void addCard(AddCardRequestModel card);
    void addBalance(int amount);
    void getBalance();
    void deleteCard(String cardId);
    void addBankAccount(AddBankAccountRequestModel account);
    void deleteBankAccount();
}
