/*
 * Expands the group that the tapped "more" row belongs to: locations when the holder has a
 * location, otherwise categories. The adapter then lists every row of that group.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final FilterAdapter.ItemHolder holder;

    final FilterAdapter adapter;

    MoreClickListener(FilterAdapter.ItemHolder holder, FilterAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.location != null) {
            this.adapter.expandLocations();
        } else {
            this.adapter.expandCategories();
        }

    }
}
