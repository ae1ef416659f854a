/*
 * Formats a whole price with English comma grouping in threes: 1234567 becomes "1,234,567", and as
 * an int has no fraction, the pattern's optional decimals never print.
 */
package am.armboldmind.idealpartner.shared.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class PriceCommaHelper {

    public static String getPriceWhitComma(int price) {

        BigDecimal bd = new BigDecimal(price);
        String s = bd.toString();
        s = s.replace("[^\\d]", "");

        double amount = Double.parseDouble(s);
        DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance(Locale.ENGLISH);
        formatter.applyPattern("###,###.###");

        return formatter.format(amount);
    }
}
