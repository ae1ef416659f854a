/*
 * Sale kinds with integer codes, 1 for STATIC and 2 for PERCENT, whose toString maps the code to
 * "Static" or "Percent".
 */
package am.armboldmind.idealpartner.shared.enums;

public enum SaleTypeEnum {

    STATIC(1),
    PERCENT(2);

    private int mValue;

    SaleTypeEnum(int value) {
        mValue = value;
    }

    public int getInt() {
        return mValue;
    }

    @Override
    public String toString() {
        switch (getInt()) {
            case 1:
                return "Static";
            case 2:
                return "Percent";
            default:
                return "Other";
        }
    }
}
