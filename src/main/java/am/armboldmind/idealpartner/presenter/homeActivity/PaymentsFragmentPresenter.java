/*
 * Drives the payments screen. It loads the balance with its card and bank account, adds a card by
 * opening a bank page and then showing the card through checkPayment, tops up the balance, and
 * adds or removes a bank account. Every request subscribes to a PersonService call and stores the
 * subscription in one CompositeDisposable that stopSubscriptions disposes. Replies are checked for
 * the success flag, and usually for non-null data, before the view is updated. Thrown errors go
 * through NetworkError into either the screen's error states or a message.
 */
package am.armboldmind.idealpartner.presenter.homeActivity;

import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.personModels.AddBalanceModel;
import am.armboldmind.idealpartner.model.personModels.AddBankAccountRequestModel;
import am.armboldmind.idealpartner.model.personModels.AddCardRequestModel;
import am.armboldmind.idealpartner.model.personModels.AddCardResponseModel;
import am.armboldmind.idealpartner.model.personModels.BalanceModel;
import am.armboldmind.idealpartner.model.personModels.CardModel;
import am.armboldmind.idealpartner.model.requestModels.ResponseModel;
import am.armboldmind.idealpartner.shared.data.services.PersonService;
import am.armboldmind.idealpartner.shared.di.scopes.PersonScope;
import am.armboldmind.idealpartner.shared.networking.NetworkError;
import am.armboldmind.idealpartner.view.activities.homeActivity.fragments.IPaymentsFragment;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import retrofit2.HttpException;

@PersonScope
public class PaymentsFragmentPresenter implements IPaymentsFragmentPresenter {
    /**
     * Null until onCreateView sets it, so any reply or error arriving before then would fail on
     * this field.
     */
    private IPaymentsFragment mView;
    private final Context mContext;
    private final PersonService mService;
    private final CompositeDisposable mDisposable;


    @Inject
    PaymentsFragmentPresenter(Context context,
                              PersonService service) {
        this.mContext = context;
        this.mService = service;
        this.mDisposable = new CompositeDisposable();
    }

    @Override
    public void onCreateView(IPaymentsFragment view) {
        this.mView = view;
    }

    @Override
    public void stopSubscriptions() {
        mDisposable.dispose();
    }

    @Override
    public void getBalance() {
        Disposable disposable = mService.getBalance()
                .subscribe(model -> responseGetBalance(model), this::error);
        mDisposable.add(disposable);
    }

    /**
     * The balance is shown first, and then the card and account views are chosen independently.
     * For example, data with a card but an empty account number shows the card view and the empty
     * bank-account view.
     */
    private void responseGetBalance(ResponseModel<BalanceModel> responseModel){
        if(responseModel.getSuccess() && responseModel.getData() != null){
            mView.showBalanceResponse(responseModel.getData());
            if(responseModel.getData().getCard() == null){
                mView.showEmptyView();
            } else{
                mView.showMyCardView(responseModel.getData().getCard());
            }
            // A null account number and an empty one both count as no account.
            if(responseModel.getData().getAccountNumber() == null || responseModel.getData().getAccountNumber().isEmpty()){
                mView.showEmptyBankAccountView();
            } else {
                mView.showBankAccountView(responseModel.getData().getAccountNumber());
            }
        } else{
            mView.showServerError();
        }
    }


    /**
     * Only a network failure gets its own state; every other error, HTTP or not, shows the server
     * error state.
     */
    private void error(Throwable throwable) {
        NetworkError e = new NetworkError(mContext, throwable);
        if (e.isServerError()) {
            mView.showServerError();
        } else if (e.isNetworkError()) {
            mView.showNetworkError();
        } else if (e.getError() instanceof HttpException){
            mView.showServerError();
        } else {
            mView.showServerError();
        }
    }

    @Override
    public void addCard(AddCardRequestModel card) {
        Disposable disposable = mService.addCard(card)
                .subscribe(model -> responseAddCard(model), this::errorAddCard);
        mDisposable.add(disposable);
    }

    /**
     * On success the add-card loading stays on while the bank page opens; checkPayment hides it
     * whatever its outcome.
     */
    private void responseAddCard(ResponseModel<AddCardResponseModel> responseModel) {
        if(responseModel.getSuccess() && responseModel.getData() != null) {
            mView.openBankPage(responseModel.getData());
        } else {
            mView.onError(mContext.getResources().getString(R.string.server_error_text));
            mView.hideAddCardButtonLoading();
        }
    }

    /**
     * Public but not declared in IPaymentsFragmentPresenter, so callers need the concrete type. It
     * looks up the payment by id and, on success, shows the returned card.
     */
    public void checkPayment(String paymentId) {
        Disposable disposable = mService.checkPayment(paymentId)
                .subscribe(model -> responseCheckPayment(model), this::errorAddCard);
        mDisposable.add(disposable);
    }

    private void responseCheckPayment(ResponseModel<CardModel> responseModel) {
        if(responseModel.getSuccess() && responseModel.getData() != null) {
            mView.showMyCardView(responseModel.getData());
        } else {
            mView.onError(mContext.getResources().getString(R.string.server_error_text));
        }
        // Hidden after both branches, so the add-card button is reset whether or not the check
        // succeeded.
        mView.hideAddCardButtonLoading();
    }

    @Override
    public void addBalance(int amount) {
        AddBalanceModel balance = new AddBalanceModel();
        balance.setAmount(amount);
        Disposable disposable = mService.addBalance(balance)
                .subscribe(model -> responseAddBalance(model), this::errorView);
        mDisposable.add(disposable);
    }

    private void responseAddBalance(ResponseModel<BalanceModel> responseModel) {
        // Only the success flag is checked and the returned data is ignored. A new getBalance
        // request is started, so the view gets addBalanceResponse now and the refreshed balance
        // views when that request answers.
        if(responseModel.getSuccess()) {
            getBalance();
        mView.addBalanceResponse();
    } else {
        mView.onError(mContext.getResources().getString(R.string.server_error_text));
        mView.addBalanceError();
        }
    }

    @Override
    public void deleteCard(String cardId) {
        Disposable disposable = mService.deleteCard(cardId)
                .subscribe(model -> responseDeleteCard(model), this::errorView);
        mDisposable.add(disposable);
    }

    private void responseDeleteCard(ResponseModel<String> responseModel) {

    }

    @Override
    public void addBankAccount(AddBankAccountRequestModel account) {
        Disposable disposable = mService.addBankAccount(account)
                .subscribe(model -> responseAddBankAccount(model), e -> {
                    errorView(e);
                    mView.hideAddBankAccountButtonLoading();
                });
        mDisposable.add(disposable);
    }

    private void responseAddBankAccount(ResponseModel<String> responseModel) {
        if(responseModel.getSuccess()) {
            mView.addBankAccount();
        } else {
            mView.onError(mContext.getResources().getString(R.string.server_error_text));
        }
        mView.hideAddBankAccountButtonLoading();
    }

    @Override
    public void deleteBankAccount() {
        Disposable disposable = mService.deleteBankAccount()
                .subscribe(model -> responseBankAccount(model), this::errorView);
        mDisposable.add(disposable);
    }

    private void responseBankAccount(ResponseModel<String> responseModel) {

    }

    /**
     * Shows only a message and leaves every loading state as it is; callers that need a reset do
     * it themselves.
     */
    private void errorView(Throwable throwable) {
        NetworkError e = new NetworkError(mContext, throwable);
        mView.onError(e.getAppErrorMessage());
    }

    /**
     * A failed add or check shows the message and hides the add-card loading, as their response
     * handlers do.
     */
    private void errorAddCard(Throwable throwable) {
        errorView(throwable);
        mView.hideAddCardButtonLoading();
    }
}
