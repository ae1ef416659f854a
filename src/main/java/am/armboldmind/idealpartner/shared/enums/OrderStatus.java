/*
 * Order states, each carrying a fixed integer code from 1 to 7 and a lowercase display text.
 */
package am.armboldmind.idealpartner.shared.enums;

public enum OrderStatus {
    NOT_TAKEN(1),
    NOT_TAKEN_MASTER_ATTACHED(2),
    STARTED(3),
    FINISHED(4),
    WAITING_FINISHED(5),
    CANCELED(6),
    NOT_A_MEMBER(7);

    private int mValue;

    OrderStatus(int value) {
        mValue = value;
    }

    /**
     * Returns the code given in the constructor, for example 6 for CANCELED.
     */
    public int getInt() {
        return mValue;
    }

    @Override
    public String toString() {

        // Switches on the code rather than the constant; every listed constant has a case, so
        // NOT_A_MEMBER (7) gives "not a member".
        switch (getInt()) {
            case 1: {
                return "not taken";
            }

            case 2: {
                return "not taken master attached";
            }

            case 3: {
                return "started";
            }

            case 4: {
                return "finished";
            }

            case 5: {
                return "waiting finished";
            }

            case 6: {
                return "canceled";
            }

            case 7: {
                return "not a member";
            }

            default:
                return "Other";
        }
    }
}
