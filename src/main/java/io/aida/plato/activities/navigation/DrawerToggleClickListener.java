/*
 * Click handler that toggles the marketplace navigation activity's left drawer, closing it when it
 * is open and opening it otherwise.
 */
package io.aida.plato.activities.navigation;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import org.rics.india.R;

final class DrawerToggleClickListener implements View.OnClickListener {
    final MarketplaceNavigationActivity activity;

    @Override
    public final void onClick(View view) {
        // The drawer layout and the drawer are fetched through the activity's view cache on every
        // click rather than held in fields, and each branch fetches them again.
        if (((DrawerLayout) activity.findCachedView(R.id.drawer_layout)).isDrawerOpen((RelativeLayout) activity.findCachedView(R.id.left_drawer))) {
            ((DrawerLayout) activity.findCachedView(R.id.drawer_layout)).closeDrawer((RelativeLayout) activity.findCachedView(R.id.left_drawer));
        } else {
            ((DrawerLayout) activity.findCachedView(R.id.drawer_layout)).openDrawer((RelativeLayout) activity.findCachedView(R.id.left_drawer));
        }
    }
    DrawerToggleClickListener(MarketplaceNavigationActivity marketplaceNavigationActivity) {
        activity = marketplaceNavigationActivity;
    }
}
