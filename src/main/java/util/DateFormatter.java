package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time text of the clock and the buy-list countdowns, in the device's time zone.
 */
public final class DateFormatter {
    // Buy items are stored as "2024年5月1日" and "09:30:00" and padded into this form before parsing.
    public static final String DATE_TIME_PATTERN = "yyyy年MM月dd日 HH:mm:ss";

    private DateFormatter() {
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(millis);
    }

    // A remaining time, e.g. 3 723 000 ms with "HH:mm:ss" gives "01:02:03", whatever the zone.
    public static String formatDuration(long millis, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(millis);
    }

    // Epoch millis of a "yyyy年MM月dd日 HH:mm:ss" text; 0 when the text does not parse.
    public static long toMillis(String text) {
        try {
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
