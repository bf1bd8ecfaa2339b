package io.aida.plato.util;

import android.graphics.Color;
import android.util.Patterns;

/**
 * Checks on strings that accept null.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** True when the text is null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean isValidEmail(CharSequence text) {
        return isNotEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** An absolute link with a scheme and a host: a web address or one of the app's own links (<type><orgId>://host/path). */
    public static boolean isUrl(CharSequence text) {
        return isNotEmpty(text) && text.toString().matches("[a-zA-Z][a-zA-Z0-9+.-]*://[^/\\s]+\\S*");
    }

    /** True when Color.parseColor accepts the text (#RRGGBB, #AARRGGBB or a colour name). */
    public static boolean isValidColor(String text) {
        if (isBlank(text)) {
            return false;
        }
        try {
            Color.parseColor(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static String join(Iterable<?> items, String separator) {
        StringBuilder builder = new StringBuilder();
        if (items == null) {
            return "";
        }
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                builder.append(separator);
            }
            builder.append(item);
            first = false;
        }
        return builder.toString();
    }
}
