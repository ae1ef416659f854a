/*
 * Drives the payments screen: balance and last top-up, one card and one bank account, with ways to
 * add or remove the card and account and to top up the balance. onCreateView injects the
 * presenter, finds the views and starts a balance load. Click handlers and dialogs pass requests
 * to the presenter, and the IPaymentsFragment callbacks switch visibility between the spinner,
 * content, empty and error views. Adding a card opens a bank web page for a result, and on
 * RESULT_OK the stored payment id goes back to the presenter. onDestroy releases the component and
 * stops the presenter's subscriptions.
 */
package am.armboldmind.idealpartner.view.activities.homeActivity.fragments;

import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.personModels.AddBankAccountRequestModel;
import am.armboldmind.idealpartner.model.personModels.AddCardRequestModel;
import am.armboldmind.idealpartner.model.personModels.AddCardResponseModel;
import am.armboldmind.idealpartner.model.personModels.BalanceModel;
import am.armboldmind.idealpartner.model.personModels.CardModel;
import am.armboldmind.idealpartner.presenter.homeActivity.PaymentsFragmentPresenter;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.dialogs.DialogAddBonus;
import am.armboldmind.idealpartner.shared.networking.NetworkErrorView;
import am.armboldmind.idealpartner.shared.networking.ServerErrorView;
import am.armboldmind.idealpartner.shared.utils.DateTimeUtil;
import am.armboldmind.idealpartner.shared.utils.PriceCommaHelper;
import am.armboldmind.idealpartner.shared.utils.RemoveItemDialog;
import am.armboldmind.idealpartner.view.activities.BaseFragment;
import am.armboldmind.idealpartner.view.activities.bankWebViewActivity.BankWebViewActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import javax.inject.Inject;

public class PaymentsFragment extends BaseFragment implements IPaymentsFragment {

    /**
     * Filled by the person component's inject call in onCreateView, so nothing may use it before
     * that call.
     */
    @Inject
    PaymentsFragmentPresenter mPresenter;

    private ProgressBar progressBar;
    private ViewStub errorLayout;
    private LinearLayout emptyView;
    private LinearLayout myCardLayout;
    private NestedScrollView topLayout;
    private View mView;
    private Activity mActivity;
    /**
     * Kept so the add-balance callbacks can stop its loading state and close it; null until the
     * user first opens the dialog.
     */
    private DialogAddBonus mDialogAddBonus;
    private TextView cardNumber;
    private TextView cardName;
    /**
     * Last card passed to showMyCardView; the remove-card confirmation reads its id, so removing
     * needs a card to have been shown first.
     */
    private CardModel mCardModel;
    private TextView currentBalance;
    private TextView fillUpDate;
    private TextView fillUpAmount;
    private TextView bankAccount;
    private TextView bankAccountAddButton;
    private TextView addCardButton;
    private ProgressBar addCardButtonLoading;
    private BottomSheetDialog mBankAccountBottomSheetDialog;
    private TextView addBankAccountNextButton;
    private ProgressBar addBankAccountNextButtonLoading;
    private RemoveItemDialog mRemoveCardDialog;
    /**
     * Error views built lazily in the one errorLayout stub; the two show methods null the other
     * one, so at most one of them is held at a time.
     */
    private ServerErrorView serverErrorView;
    private NetworkErrorView networkErrorView;
    /**
     * Payment id from the last add-card response, held across the bank page round trip so
     * onActivityResult can hand it to checkPayment.
     */
    private String mPaymentId;
    private RemoveItemDialog mRemoveBankAccountDialog;
    /**
     * Decides what the bank account button does: true removes the account, false opens the add
     * sheet; only the two bank account view callbacks change it.
     */
    private boolean mHaveBankAccount;

    public PaymentsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment host, not
        // here.
        mView = inflater.inflate(R.layout.fragment_payments, container, false);
        // Injection has to come before the presenter call on the next line, which reads the
        // injected field.
        IdealPartner.getInstance().getPersonComponent().inject(PaymentsFragment.this);
        mPresenter.onCreateView(PaymentsFragment.this);
        // When getActivity returns null, mActivity keeps its previous value, which is null on
        // first creation.
        if (getActivity() != null) mActivity = getActivity();

        // Views and listeners are set up before the first load, since the callbacks that load
        // triggers write to these fields.
        initView(mView);
        initOnClickListener(mView);

        // Starts the first load; results come back through this class's view callbacks.
        mPresenter.getBalance();

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IdealPartner.getInstance().releasePersonComponent();
        mPresenter.stopSubscriptions();
    }

    private void initView(View mView) {
        progressBar = mView.findViewById(R.id.fragment_payments_loading);
        errorLayout = mView.findViewById(R.id.fragment_payments_error_layout);
        myCardLayout = mView.findViewById(R.id.fragment_payments_card_layout);
        topLayout = mView.findViewById(R.id.fragment_payments_top_layout);
        emptyView = mView.findViewById(R.id.fragment_payments_empty_view);
        currentBalance = mView.findViewById(R.id.fragment_payments_current_balance);
        fillUpDate = mView.findViewById(R.id.fragment_payments_fill_up_date);
        fillUpAmount = mView.findViewById(R.id.fragment_payments_fill_up_amount);
        cardNumber = mView.findViewById(R.id.fragment_payment_card_number);
        cardName = mView.findViewById(R.id.fragment_payment_card_name);
        bankAccount = mView.findViewById(R.id.fragment_payments_bank_account);
        bankAccount = mView.findViewById(R.id.fragment_payments_bank_account);
        bankAccountAddButton = mView.findViewById(R.id.fragment_payments_bank_account_button);
        addCardButton = mView.findViewById(R.id.fragment_payments_add_card_button);
        addCardButtonLoading = mView.findViewById(R.id.fragment_payments_add_card_button_loading);
    }

    private void initOnClickListener(View mView) {
        // The spinner replaces the button at once; hideAddCardButtonLoading swaps them back when
        // the presenter calls it.
        mView.findViewById(R.id.fragment_payments_add_card_button).setOnClickListener(v -> {
            showAddCardButtonLoading();
            AddCardRequestModel mAddCardRequestModel = new AddCardRequestModel();
            mAddCardRequestModel.setName("IdealMaster");
            mPresenter.addCard(mAddCardRequestModel);
        });

        mView.findViewById(R.id.fragment_payments_add_to_balance).setOnClickListener(v -> {
            // The dialog returns the typed amount as text, which is parsed to an int before it
            // reaches the presenter.
            mDialogAddBonus = new DialogAddBonus(mActivity, amount ->
                    mPresenter.addBalance(Integer.parseInt(amount)));
            mDialogAddBonus.show();
        });

        mView.findViewById(R.id.fragment_payments_remove_card).setOnClickListener(v -> {
            mRemoveCardDialog = new RemoveItemDialog(mActivity,
                    getResources().getString(R.string.dialog_remove_card_title),
                    getResources().getString(R.string.dialog_remove_card_description),
                    () -> {
                        mRemoveCardDialog.hide();
                        // The empty view is shown straight away, without waiting for the delete
                        // request to finish.
                        mPresenter.deleteCard(mCardModel.getId());
                        showEmptyView();
                    });
            mRemoveCardDialog.show();
        });

        bankAccountAddButton.setOnClickListener(v -> {
            if (mHaveBankAccount) {
                mRemoveBankAccountDialog = new RemoveItemDialog(mActivity,
                        getResources().getString(R.string.dialog_remove_bank_account_title),
                        getResources().getString(R.string.dialog_remove_bank_account_description),
                        () -> {
                            mRemoveBankAccountDialog.hide();
                            mPresenter.deleteBankAccount();
                            // As with the card, the empty state is shown before the delete request
                            // completes.
                            showEmptyBankAccountView();
                        });
                mRemoveBankAccountDialog.show();
            } else {
                openSetBankAccountDialog();
            }
        });
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showMyCardView(CardModel cardModel) {
        // Stored for the remove-card dialog; the number field is shown after a mask, so "1234"
        // appears as "**** **** **** 1234".
        mCardModel = cardModel;
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        cardName.setText(mCardModel.getCardHolderName());
        cardNumber.setText(String.format("**** **** **** %s", mCardModel.getCardNumber()));
        myCardLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        progressBar.setVisibility(View.GONE);
        myCardLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showBankAccountView(String account) {
        // With the flag set, the shared button acts as a remove button and is relabelled to match.
        mHaveBankAccount = true;
        bankAccountAddButton.setText(getResources().getString(R.string.remove));
        bankAccount.setText(account);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showEmptyBankAccountView() {
        mHaveBankAccount = false;
        bankAccountAddButton.setText(getResources().getString(R.string.add));
        bankAccount.setText(getResources().getString(R.string.add_to_balance));
    }

    private void showAddCardButtonLoading() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // the spinner shows.
        addCardButton.setVisibility(View.INVISIBLE);
        addCardButtonLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddCardButtonLoading() {
        addCardButtonLoading.setVisibility(View.INVISIBLE);
        addCardButton.setVisibility(View.VISIBLE);
    }

    private void openSetBankAccountDialog() {
        // A new sheet and layout each time, so the button fields below always point at the most
        // recently opened sheet.
        mBankAccountBottomSheetDialog = new BottomSheetDialog(mActivity);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_dialog_bank_account, null);
        mBankAccountBottomSheetDialog.setContentView(sheetView);

        EditText accountNumber = mBankAccountBottomSheetDialog.findViewById(R.id.bottom_dialog_bank_account_account_number);

        addBankAccountNextButton = mBankAccountBottomSheetDialog.findViewById(R.id.bottom_dialog_bank_account_apply_button);
        addBankAccountNextButtonLoading = mBankAccountBottomSheetDialog.findViewById(R.id.bottom_dialog_bank_account_apply_button_loading);

        // The click listener is attached only when the sheet layout provides these views.
        if (accountNumber != null & addBankAccountNextButton != null) {
            addBankAccountNextButton.setOnClickListener(view -> {
                // Blank or whitespace-only input is ignored; otherwise the trimmed text gets the
                // 157 prefix, so " 0012 " is sent as "1570012".
                if (!accountNumber.getText().toString().trim().isEmpty()) {
                    AddBankAccountRequestModel addBankAccountRequestModel = new AddBankAccountRequestModel();
                    addBankAccountRequestModel.setAccountNumber(String.format("157%s", accountNumber.getText().toString().trim()));
                    showAddBankAccountButtonLoading();
                    mPresenter.addBankAccount(addBankAccountRequestModel);
                }
            });
        }

        mBankAccountBottomSheetDialog.show();
    }

    private void showAddBankAccountButtonLoading() {
        // Uses the sheet's buttons, which exist only after openSetBankAccountDialog has run.
        addBankAccountNextButton.setVisibility(View.INVISIBLE);
        addBankAccountNextButtonLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddBankAccountButtonLoading() {
        addBankAccountNextButtonLoading.setVisibility(View.INVISIBLE);
        addBankAccountNextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void addBankAccount() {
        // Content hides behind the spinner while the balance reloads; showBalanceResponse makes it
        // visible again. The dismiss needs the sheet from openSetBankAccountDialog to exist.
        topLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        mPresenter.getBalance();
        mBankAccountBottomSheetDialog.dismiss();
    }

    @Override
    public void openBankPage(AddCardResponseModel addCardResponseModel) {
        mPaymentId = addCardResponseModel.getPaymentId();
        Intent mIntent = new Intent(mActivity, BankWebViewActivity.class);
        mIntent.putExtra("Link", addCardResponseModel.getRedirectURL());
        // The request code lets onActivityResult pick this result out from any other.
        startActivityForResult(mIntent, Constants.BANK_PAGE_REQUEST_CODE);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showBalanceResponse(BalanceModel balanceModel) {
        // Hides any error view left from an earlier failed load, such as after a try-again tap
        // succeeds.
        errorLayout.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);
        currentBalance.setText(String.format("%s %s", PriceCommaHelper.getPriceWhitComma(balanceModel.getAmount()),
                getResources().getString(R.string.many)));

        // With no date, the label keeps whatever text it had; a date is converted from the
        // yyyy-MM-dd'T'HH:mm form to dd.MM.yyyy.
        if (balanceModel.getLastFillUpDate() != null) {
            fillUpDate.setText(String.format("%s %s", getResources().getString(R.string.last_fill_up),
                    DateTimeUtil.convertServerDate(balanceModel.getLastFillUpDate(), "yyyy-MM-dd'T'HH:mm", "dd.MM.yyyy")));
        }
        // The last top-up amount is always shown with a leading plus sign.
        fillUpAmount.setText(String.format("+%s %s", PriceCommaHelper.getPriceWhitComma(balanceModel.getLastFillUpAmount()),
                getResources().getString(R.string.many)));
    }

    @Override
    public void addBalanceResponse(){
        // Null when the user has never opened the top-up dialog in this fragment.
        if (mDialogAddBonus != null) {
            mDialogAddBonus.hideButtonLoading();
            mDialogAddBonus.dismiss();
        }
    }

    @Override
    public void addBalanceError(){
        if (mDialogAddBonus != null) {
            mDialogAddBonus.hideButtonLoading();
        }
    }

    @Override
    public void onError(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        // Any error message also ends the top-up dialog's loading state, whichever request failed.
        addBalanceError();
    }

    @Override
    public void showServerError() {
        // Every error hides the spinner and shows its view. The other kind's view gives way to it
        // in the shared stub, so that one is built anew when its error comes again.
        progressBar.setVisibility(View.GONE);
        networkErrorView = null;
        if (serverErrorView == null) {
            serverErrorView = new ServerErrorView(errorLayout);
            serverErrorView.inflate();
            LottieAnimationView serverErrorImage = mView.findViewById(R.id.server_error_image);
            serverErrorImage.setAnimation("no_server.json");
            serverErrorImage.playAnimation();

            View tryAgainView = mView.findViewById(R.id.server_try_again);
            // Try again only reloads the balance; the listener is set once per built view, so it
            // is not attached twice.
            tryAgainView.setOnClickListener(view -> mPresenter.getBalance());
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        // As in showServerError: the server error view gives way to this one.
        progressBar.setVisibility(View.GONE);
        serverErrorView = null;
        if (networkErrorView == null) {
            networkErrorView = new NetworkErrorView(errorLayout);
            networkErrorView.inflate();
            LottieAnimationView snetworkErrorImage = mView.findViewById(R.id.network_error_image);
            snetworkErrorImage.setAnimation("no_internet_connection.json");
            snetworkErrorImage.playAnimation();

            View tryAgainView = mView.findViewById(R.id.network_error_try_again);
            // The same reload as the server error's try-again button.
            tryAgainView.setOnClickListener(view -> mPresenter.getBalance());
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the bank page leads to checkPayment, using the id saved in
        // openBankPage; cancelled pages and other codes are ignored.
        if (requestCode == Constants.BANK_PAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.checkPayment(mPaymentId);
            }
        }
    }
}
