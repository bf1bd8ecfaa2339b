/*
 * Pairs an icon bitmap with a title for a navigation entry.
 */
package io.aida.plato.model;

import android.graphics.Bitmap;

public class NavItem {

    private Bitmap icon;
    private String title;

    public NavItem(Bitmap icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
