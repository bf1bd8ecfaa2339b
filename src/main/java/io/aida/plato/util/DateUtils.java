/*
 * Formats and parses dates with a new SimpleDateFormat on every call, so no formatter is shared
 * between threads. Stored formats use Locale.US and the device time zone, except DATE_TIME, which
 * is read and written in UTC. Display formats use the device locale. parse(String) tries each
 * SERVER_FORMATS pattern in turn and returns the first result.
 */
package io.aida.plato.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date text in the app's formats: stored/sent dates "yyyy-MM-dd", times "HH:mm", date-times
 * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" (the picker's form), display dates "dd/MM/yyyy", display times
 * "h:mm a". Parsing returns null for empty or unreadable text.
 */
public final class DateUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "HH:mm";
    private static final String DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String DISPLAY_DATE = "dd/MM/yyyy";
    private static final String DISPLAY_TIME = "h:mm a";
    private static final String DISPLAY_DATE_TIME = "dd/MM/yyyy h:mm a";
    private static final String TAB_TITLE = "EEE, d MMM";
    /** Server timestamps, tried in order by parse. */
    private static final String[] SERVER_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm:ss", DATE};

    private DateUtils() {
    }

    /**
     * A null date gives an empty string instead of throwing.
     */
    private static String format(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        return formatter(pattern).format(date);
    }

    /** The pattern's formatter; date-times carry a literal 'Z', so they are written and read in UTC. */
    private static SimpleDateFormat formatter(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Only DATE_TIME is switched to UTC; for example, 10:00 local time at UTC+5:30 formats as
        // "T04:30:00.000Z".
        if (pattern.equals(DATE_TIME)) format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static Date parse(String pattern, String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            // DateFormat.parse reads from the start and may ignore trailing text, so parseDate on
            // a full timestamp succeeds and keeps only its date part.
            return formatter(pattern).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date) {
        return format(DATE, date);
    }

    public static Date parseDate(String text) {
        return parse(DATE, text);
    }

    public static String formatTime(Date date) {
        return format(TIME, date);
    }

    public static Date parseTime(String text) {
        return parse(TIME, text);
    }

    public static String formatDateTime(Date date) {
        return format(DATE_TIME, date);
    }

    public static Date parseDateTime(String text) {
        return parse(DATE_TIME, text);
    }

    public static String formatDisplayDate(Date date) {
        return format(DISPLAY_DATE, date);
    }

    public static Date parseDisplayDate(String text) {
        return parse(DISPLAY_DATE, text);
    }

    public static String formatDisplayTime(Date date) {
        // Uses the device locale, so AM/PM markers follow the device language.
        return date == null ? "" : new SimpleDateFormat(DISPLAY_TIME, Locale.getDefault()).format(date);
    }

    public static Date parseDisplayTime(String text) {
        // Tries Locale.US first, then the device locale, so both "3:15 PM" and the locale's own
        // marker are read.
        Date date = parse(DISPLAY_TIME, text);
        if (date == null && text != null) {
            try {
                date = new SimpleDateFormat(DISPLAY_TIME, Locale.getDefault()).parse(text.trim());
            } catch (ParseException e) {
                date = null;
            }
        }
        return date;
    }

    public static String formatDisplayDateTime(Date date) {
        return date == null ? "" : new SimpleDateFormat(DISPLAY_DATE_TIME, Locale.getDefault()).format(date);
    }

    public static String formatTabTitle(Date date) {
        return date == null ? "" : new SimpleDateFormat(TAB_TITLE, Locale.getDefault()).format(date);
    }

    /** A server timestamp (ISO 8601 with or without zone and millis) or a plain date. */
    public static Date parse(String text) {
        // Order matters because trailing text is ignored: zoned patterns come before zoneless ones
        // so an offset is not dropped, and the plain date comes last so it cannot swallow a
        // timestamp's time.
        for (String pattern : SERVER_FORMATS) {
            Date date = parse(pattern, text);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    public static Long now() {
        return System.currentTimeMillis();
    }

    public static Long secondsSinceEpoch() {
        // Integer division drops the milliseconds; 1999 ms gives 1.
        return System.currentTimeMillis() / 1000L;
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into the month and year, and a negative count goes back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date max(Date first, Date second) {
        // Equal dates return second; a null argument throws NullPointerException.
        return first.after(second) ? first : second;
    }

    /** The day of date with the hour and minute of time. */
    public static Date combineDateAndTime(Date date, Date time) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar clock = Calendar.getInstance();
        clock.setTime(time);
        day.set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY));
        day.set(Calendar.MINUTE, clock.get(Calendar.MINUTE));
        // Seconds and milliseconds are cleared, so the result falls exactly on the minute; both
        // calendars use the default time zone.
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }
}
