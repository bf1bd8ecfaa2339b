package io.aida.plato.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's typefaces (the system sans-serif family: regular for primary text, light for
 * secondary text) and their use on tab layouts.
 */
public final class FontLoader {

    private FontLoader() {
    }

    /** The regular (primary) typeface. */
    public static Typeface getTypeface(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getBold(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    /** The light (secondary) typeface. */
    public static Typeface getLight(Context context) {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    /** Sets the typeface on every tab's text and the colour of tab texts. */
    public static void applyTo(TabLayout tabLayout, Typeface typeface, int color) {
        tabLayout.setTabTextColors(color, color);
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        if (strip == null) {
            return;
        }
        for (int i = 0; i < strip.getChildCount(); i++) {
            applyTypeface(strip.getChildAt(i), typeface);
        }
    }

    private static void applyTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}
