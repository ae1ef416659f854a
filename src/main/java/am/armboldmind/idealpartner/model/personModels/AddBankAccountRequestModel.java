package am.armboldmind.idealpartner.model.personModels;

/**
 * Request body of attaching a bank account.
 */
public class AddBankAccountRequestModel {
    private String accountNumber;

    public AddBankAccountRequestModel() {
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
