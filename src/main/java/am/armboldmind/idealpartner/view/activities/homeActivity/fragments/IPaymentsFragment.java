/*
 * Callbacks for a payments view: network, server and message errors, balance top-up results,
 * balance display, bank account and card views, empty states, stopping button spinners, and
 * opening a bank page from an add-card response.
 */
package am.armboldmind.idealpartner.view.activities.homeActivity.fragments;

import am.armboldmind.idealpartner.model.personModels.AddCardResponseModel;
import am.armboldmind.idealpartner.model.personModels.BalanceModel;
import am.armboldmind.idealpartner.model.personModels.CardModel;

public interface IPaymentsFragment {
    void showNetworkError ();

    void showServerError ();

    void onError (String errorMsg);


    void addBalanceResponse ();

    void addBalanceError ();

    void showBalanceResponse (BalanceModel balanceModel);


    void showBankAccountView (String bankAccount);

    void showEmptyBankAccountView ();

    void showEmptyView ();

    void hideAddBankAccountButtonLoading();

    void openBankPage (AddCardResponseModel addCardResponseModel);

    void addBankAccount ();


    void showMyCardView(CardModel cardModel);

    void hideAddCardButtonLoading();

}
