package am.armboldmind.idealpartner.model.personModels;

/**
 * Request body of a balance top-up.
 */
public class AddBalanceModel {
    private int amount;

    public AddBalanceModel() {
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
