/*
 * Payment methods, each with an integer code from 1 to 6 and a capitalised display name.
 */
package am.armboldmind.idealpartner.shared.enums;

public enum PaymentTypeEnum {
    CASH(1),
    IDRAM(2),
    ELECTRONIC(3),
    CARD(4),
    TRANSFER(5),
    BANK_TRANSFER(6);

    private int mValue;

    PaymentTypeEnum(int value) {
        mValue = value;
    }

    public int getInt() {
        return mValue;
    }

    @Override
    public String toString() {
        // Maps the code to its name, for example BANK_TRANSFER (6) gives "Bank Transfer"; only a
        // code outside 1 to 6 would give "Other".
        switch (getInt()) {
            case 1:
                return "Cash";
            case 2:
                return "Idram";
            case 3:
                return "Electronic";
            case 4:
                return "Card";
            case 5:
                return "Transfer";
            case 6:
                return "Bank Transfer";
            default:
                return "Other";
        }
    }
}
