/*
 * Handler for the "more" link on a filter row. A row holding a location expands the location
 * section; any other row expands the track section.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final FilterAdapter.SessionViewHolder holder;
    final FilterAdapter adapter;

    ExpandClickListener(FilterAdapter.SessionViewHolder holder, FilterAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (holder.location != null) {
            adapter.showAllLocations();
        } else {
            adapter.showAllTracks();
        }
    }
}
