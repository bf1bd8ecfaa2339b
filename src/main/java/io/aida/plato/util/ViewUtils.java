package io.aida.plato.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * App bar set-up: the bar and its child groups stop clipping, so views overlapping the bar's edge
 * (tab indicators, floating buttons, round avatars) draw whole.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setupAppBar(ViewGroup appBar) {
        if (appBar == null) {
            return;
        }
        appBar.setClipChildren(false);
        appBar.setClipToPadding(false);
        for (int i = 0; i < appBar.getChildCount(); i++) {
            View child = appBar.getChildAt(i);
            if (child instanceof ViewGroup) {
                ((ViewGroup) child).setClipChildren(false);
                ((ViewGroup) child).setClipToPadding(false);
            }
        }
    }
}
