/*
 * Reads typed values out of org.json objects and arrays without checked exceptions, and writes
 * into them with JSON null in place of Java null. Every getter first calls value or valueAt, which
 * turn a null container, an absent key and a stored JSONObject.NULL alike into Java null. It then
 * calls one of the to* converters, which return null for anything they cannot read, and the public
 * method swaps that null for its default. Parse and write errors come out as
 * IllegalArgumentException carrying the library's message.
 */
package io.aida.plato.util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads values out of org.json objects and arrays without checked exceptions. Absent keys and
 * JSON nulls yield the given default (or null / 0 / false / an empty array where none is given).
 */
public final class JsonUtils {

    /**
     * toDate tries these in this order and stops at the first success.
     * SimpleDateFormat.parse(String) may stop before the end of the text, so the longer patterns
     * must come first: if "yyyy-MM-dd" came first, a full timestamp would be cut to midnight of
     * its day.
     */
    private static final String[] DATE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
    };

    private JsonUtils() {
    }

    // ---- parsing text ----

    public static JSONObject parseObject(String text) {
        // Null text gives null rather than an exception, and malformed text gives
        // IllegalArgumentException, so callers need no JSONException handling.
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a JSON object: " + e.getMessage(), e);
        }
    }

    public static JSONArray parseArray(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a JSON array: " + e.getMessage(), e);
        }
    }

    // ---- raw access ----

    private static Object value(JSONObject json, String key) {
        // A null container, a null key, an absent key and a stored JSON null all yield null, so
        // callers cannot tell these cases apart; every public getter relies on this to fall back
        // to its default.
        if (json == null || key == null) {
            return null;
        }
        Object value = json.opt(key);
        return value == JSONObject.NULL ? null : value;
    }

    private static Object valueAt(JSONArray array, int index) {
        if (array == null) {
            return null;
        }
        // For an index outside the array, opt returns null instead of throwing, so any index is
        // accepted, including a negative one.
        Object value = array.opt(index);
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * Numbers are truncated by intValue. Numeric strings are trimmed and read as doubles first, so
     * decimals are accepted and cut: " 3.9 " gives 3, "1e3" gives 1000 and "abc" gives null.
     * Booleans and all other types give null.
     */
    private static Integer toInteger(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return (int) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static Long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return (long) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static Double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Only Boolean values and the strings true and false, in any case, are read. 1, "yes" and
     * "TRUE " with a trailing space all give null, so the caller's default applies.
     */
    private static Boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String s = (String) value;
            if ("true".equalsIgnoreCase(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s)) {
                return false;
            }
        }
        return null;
    }

    private static Date toDate(Object value) {
        // Numbers are epoch times, and the 10^11 cut-off picks the unit: 1700000000 is below it
        // and becomes 1700000000000 ms, while 1700000000000 is kept as milliseconds.
        if (value instanceof Number) {
            long time = ((Number) value).longValue();
            // values below 10^11 are seconds since the epoch, larger ones milliseconds
            return new Date(time < 100000000000L ? time * 1000L : time);
        }
        if (!(value instanceof String)) {
            return null;
        }
        String text = ((String) value).trim();
        if (text.isEmpty()) {
            return null;
        }
        // A trailing Z is rewritten as +00:00 so that the offset patterns (XXX) read it as UTC.
        if (text.endsWith("Z")) {
            text = text.substring(0, text.length() - 1) + "+00:00";
        }
        for (String pattern : DATE_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Patterns without an offset are read in the device's default time zone; patterns
            // ending in XXX take the zone from the text.
            if (!pattern.endsWith("XXX")) {
                format.setTimeZone(TimeZone.getDefault());
            }
            // Non-lenient, so an out-of-range field such as month 13 fails this pattern instead of
            // rolling over into the next year.
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    // ---- strings ----

    public static String getString(JSONObject json, String key) {
        Object value = value(json, key);
        // Any non-null value is turned into a string: the number 5 gives "5", and a nested object
        // gives its JSON text.
        return value == null ? null : value.toString();
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        Object value = value(json, key);
        return value == null ? defaultValue : value.toString();
    }

    public static String getStringAt(JSONArray array, int index) {
        Object value = valueAt(array, index);
        return value == null ? null : value.toString();
    }

    // ---- numbers ----

    public static int getInt(JSONObject json, String key) {
        // An absent key, an unreadable value and a stored 0 all give 0 here; getInteger returns
        // null for the first two when the difference matters.
        return getInt(json, key, 0);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        Integer value = toInteger(value(json, key));
        return value == null ? defaultValue : value;
    }

    public static Integer getInteger(JSONObject json, String key) {
        return toInteger(value(json, key));
    }

    public static Integer getInteger(JSONObject json, String key, Integer defaultValue) {
        Integer value = toInteger(value(json, key));
        return value == null ? defaultValue : value;
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        Long value = toLong(value(json, key));
        return value == null ? defaultValue : value;
    }

    /**
     * Returns null rather than a default when the value is missing or cannot be read as a number.
     */
    public static Double getDouble(JSONObject json, String key) {
        return toDouble(value(json, key));
    }

    public static double optDouble(JSONObject json, String key, double defaultValue) {
        Double value = toDouble(value(json, key));
        return value == null ? defaultValue : value;
    }

    public static Double getNullableDouble(JSONObject json, String key) {
        return toDouble(value(json, key));
    }

    // ---- booleans ----

    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        Boolean value = toBoolean(value(json, key));
        return value == null ? defaultValue : value;
    }

    // ---- dates ----

    public static Date getDate(JSONObject json, String key) {
        return toDate(value(json, key));
    }

    public static Date optDate(JSONObject json, String key, Date defaultValue) {
        Date value = toDate(value(json, key));
        return value == null ? defaultValue : value;
    }

    // ---- objects ----

    public static JSONObject getJSONObject(JSONObject json, String key) {
        Object value = value(json, key);
        // A value of any other type, such as a string holding JSON text, yields null rather than
        // being parsed.
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        Object value = valueAt(array, index);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public static JSONObject optObject(JSONObject json, String key, JSONObject defaultValue) {
        JSONObject value = getJSONObject(json, key);
        return value == null ? defaultValue : value;
    }

    // ---- arrays ----

    public static JSONArray getArray(JSONObject json, String key) {
        Object value = value(json, key);
        // An absent or non-array value gives a new empty JSONArray that is not stored in json, so
        // items added to it are not seen through json.
        return value instanceof JSONArray ? (JSONArray) value : new JSONArray();
    }

    // ---- typed lookups by the type of the default ----

    public static String get(JSONObject json, String key, String defaultValue) {
        return getString(json, key, defaultValue);
    }

    public static int get(JSONObject json, String key, int defaultValue) {
        return getInt(json, key, defaultValue);
    }

    public static double get(JSONObject json, String key, double defaultValue) {
        return optDouble(json, key, defaultValue);
    }

    public static boolean get(JSONObject json, String key, boolean defaultValue) {
        return getBoolean(json, key, defaultValue);
    }

    public static JSONObject get(JSONObject json, String key, JSONObject defaultValue) {
        return optObject(json, key, defaultValue);
    }

    // ---- writing ----

    public static JSONObject put(JSONObject json, String key, Object value) {
        // json must not be null. org.json rejects some puts, such as a null key or a non-finite
        // number like NaN, and that surfaces here as IllegalArgumentException.
        try {
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return json;
    }

    /** Copies every key of {@code from} into {@code into}, overwriting keys present in both. */
    public static JSONObject merge(JSONObject from, JSONObject into) {
        // from and into must not be null. Each value goes through put, so a JSON null in from
        // stays JSON null in into.
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(into, key, from.opt(key));
        }
        return into;
    }
}
