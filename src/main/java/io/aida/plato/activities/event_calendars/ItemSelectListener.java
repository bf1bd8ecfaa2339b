/*
 * Toggles the selection of a filter row. A category row adds or removes its category in the
 * adapter's categoryFilter; any other row does the same with its location in locationFilter. The
 * tick icon is shown or hidden to match, without rebinding the list.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

class ItemSelectListener implements View.OnClickListener {
    final FilterAdapter.ItemHolder holder;

    final FilterAdapter adapter;

    ItemSelectListener(FilterAdapter.ItemHolder holder, FilterAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // FilterAdapter gives each row exactly one of category or location, so a null category
        // means a location row.
        if (this.holder.category != null) {
            if (this.adapter.categoryFilter.contains(this.holder.category)) {
                this.adapter.categoryFilter.remove(this.holder.category);
                this.holder.selectedIcon.setVisibility(View.INVISIBLE);
            } else {
                this.adapter.categoryFilter.add(this.holder.category);
                this.holder.selectedIcon.setVisibility(View.VISIBLE);
            }
        } else if (this.adapter.locationFilter.contains(this.holder.location)) {
            this.adapter.locationFilter.remove(this.holder.location);
            this.holder.selectedIcon.setVisibility(View.INVISIBLE);
        } else {
            this.adapter.locationFilter.add(this.holder.location);
            this.holder.selectedIcon.setVisibility(View.VISIBLE);
        }
    }
}
