/*
 * Passes a tap on a drawer list row to the activity's selectItem, together with the feature list
 * the listener was built with. The position therefore indexes that same list and not a newer one.
 */
package io.aida.plato.activities.navigation;

import android.view.View;
import android.widget.AdapterView;

import io.aida.plato.model.SiteFeatureList;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final DrawerNavigationActivity activity;
    final SiteFeatureList items;

    DrawerItemClickListener(DrawerNavigationActivity activity, SiteFeatureList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectItem(position, items);
    }
}
