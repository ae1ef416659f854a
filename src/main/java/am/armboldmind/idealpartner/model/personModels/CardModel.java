package am.armboldmind.idealpartner.model.personModels;

import com.google.gson.annotations.SerializedName;

/**
 * A bound card. The number holds only its last digits.
 */
public class CardModel {
    /**
     * Maps the "_id" key to the id field.
     */
    @SerializedName("_id")
    private String id;
    private String cardHolderName;
    private String cardNumber;

    public String getId() {
        return id;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
