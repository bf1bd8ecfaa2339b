/*
 * Drawer listener that swaps the left toolbar button's icon: the activity's back icon while the
 * drawer is open, and its hamburger icon once closed. Slide and state-change events do nothing, so
 * the icon changes only when the drawer settles fully open or fully closed.
 */
package io.aida.plato.activities.navigation;

import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.rics.india.R;

public final class DrawerIconListener implements DrawerLayout.DrawerListener {
    final MarketplaceNavigationActivity activity;

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The button comes from the activity's view cache on each event. The bitmap is whatever
        // the activity's field holds when the event fires.
        ImageView leftButton = (ImageView) activity.findCachedView(R.id.left);
        leftButton.setImageBitmap(activity.backIcon);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        ImageView leftButton = (ImageView) activity.findCachedView(R.id.left);
        leftButton.setImageBitmap(activity.hamburgerIcon);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
    DrawerIconListener(MarketplaceNavigationActivity marketplaceNavigationActivityVar) {
        activity = marketplaceNavigationActivityVar;
    }
}
