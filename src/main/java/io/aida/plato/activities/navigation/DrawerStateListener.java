/*
 * Keeps the image of the drawer toggle button in step with the drawer: the arrow bitmap while it
 * is open and the hamburger bitmap once it is closed. leftButton and both bitmaps are read from
 * the activity when each event fires.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    final DrawerNavigationActivity activity;

    DrawerStateListener(DrawerNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.leftButton.setImageBitmap(activity.arrowIcon);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.leftButton.setImageBitmap(activity.hamburgerIcon);
    }
}
