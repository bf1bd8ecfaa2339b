/*
 * Every message goes through one private helper. show and showSuccess use the short duration, and
 * showLong, showError and showWarning use the long one.
 */
package io.aida.plato.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages as Android Toasts. Errors and warnings stay on screen longer.
 */
public final class Toaster {

    private Toaster() {
    }

    private static void toast(Context context, CharSequence message, int duration) {
        // A null context or message returns quietly, with no toast and no exception, so callers
        // need no null checks of their own.
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, duration).show();
    }

    public static void show(Context context, CharSequence message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        toast(context, message, Toast.LENGTH_LONG);
    }

    public static void showSuccess(Context context, CharSequence message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showError(Context context, CharSequence message) {
        toast(context, message, Toast.LENGTH_LONG);
    }

    public static void showWarning(Context context, CharSequence message) {
        toast(context, message, Toast.LENGTH_LONG);
    }
}
