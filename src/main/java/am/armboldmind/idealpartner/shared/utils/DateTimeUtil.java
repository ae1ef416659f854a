/*
 * Converts between date strings and Date values with SimpleDateFormat, treating server text as UTC
 * and showing results in the device zone. Each call builds new formatters, and failures become a
 * fallback value instead of an exception: empty text for strings, the current time for dates.
 */
package am.armboldmind.idealpartner.shared.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil {

    public static final String MY_DATE_PATTERN = "dd/MM/yyyy HH:mm";
    public static final String MY_DATE_PATTERN_2 = "dd.MM.yyyy";
    public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm";
    /**
     * Z matches a numeric offset such as +0000; a parsed offset overrides the formatter's UTC
     * zone.
     */
    public static final String SERVER_DATE_PATTERN1 = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * Parses with pattern in UTC and formats with dateFormat in the default zone: 10:30 parsed on
     * a device at UTC+4 shows as 14:30. parse reads from the start and ignores trailing text, so a
     * shorter pattern also accepts longer input.
     */
    public static String convertServerDate(String date, String pattern, String dateFormat) {
        if (date != null && !date.isEmpty()) {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat simpleFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
            simpleFormat.setTimeZone(TimeZone.getDefault());
            try {

                Date parsedDate = formatter.parse(date);
                return simpleFormat.format(parsedDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Formats in UTC, as convertStringToDate parses.
     */
    public static String convertDateToString(Date date, String pattern) {
        if (date != null) {
            SimpleDateFormat simpleFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            simpleFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleFormat.format(date);
        }
        return "";
    }

    public static Date convertStringToDate(String date, String pattern) {
        if (date != null && !date.isEmpty()) {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                return formatter.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return new Date();
            }
        }
        // Null, empty and unparsable input all return the current time, so callers cannot tell
        // them apart from a real now.
        return new Date();
    }
}
