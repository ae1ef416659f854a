package am.armboldmind.idealpartner.model.transactionsModels;

/**
 * One row of the transactions list.
 */
public class TransactionsListModel {
    private String _id;
    private int amount;
    private String description;
    /**
     * Server date in "yyyy-MM-dd'T'HH:mm" (UTC).
     */
    private String created;

    public String get_id() {
        return _id;
    }

    public int getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated() {
        return created;
    }
}
