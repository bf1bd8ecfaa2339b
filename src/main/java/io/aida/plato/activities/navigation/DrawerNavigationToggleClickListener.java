/*
 * Toggles the activity's left drawer: a tap closes it when it is open and opens it otherwise. The
 * drawerLayout and leftDrawer fields are read at click time, so they must be set before any tap.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

class DrawerNavigationToggleClickListener implements View.OnClickListener {

    final DrawerNavigationActivity activity;

    DrawerNavigationToggleClickListener(DrawerNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
            activity.drawerLayout.closeDrawer(activity.leftDrawer);
        } else {
            activity.drawerLayout.openDrawer(activity.leftDrawer);
        }
    }
}
