/*
 * Groups a balance amount, the date and amount of the last fill-up, an account number and a nested
 * CardModel into one plain object with accessors. Amounts are ints and the date is kept as an
 * unparsed String, so this class does no date parsing, formatting or arithmetic.
 */
package am.armboldmind.idealpartner.model.personModels;

public class BalanceModel {
    private int amount;
    private String lastFillUpDate;
    private int lastFillUpAmount;
    private String accountNumber;
    private CardModel card;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getLastFillUpDate() {
        return lastFillUpDate;
    }

    public void setLastFillUpDate(String lastFillUpDate) {
        this.lastFillUpDate = lastFillUpDate;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public int getLastFillUpAmount() {
        return lastFillUpAmount;
    }

    public void setLastFillUpAmount(int lastFillUpAmount) {
        this.lastFillUpAmount = lastFillUpAmount;
    }

    public CardModel getCard() {
        return card;
    }

    public void setCard(CardModel card) {
        this.card = card;
    }
}
