/*
 * Toggles a filter row's selection when it is tapped. It updates the adapter's selected tracks or
 * locations and the row's check icon directly, without a rebind.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

class FilterItemClickListener implements View.OnClickListener {
    final FilterAdapter.SessionViewHolder holder;
    final FilterAdapter adapter;

    FilterItemClickListener(FilterAdapter.SessionViewHolder holder, FilterAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A non-null session marks a track row; otherwise the row is a location, as set in
        // FilterAdapter.onBindViewHolder.
        if (holder.session != null) {
            // Selection is a toggle: a second tap removes the entry and hides the icon again.
            if (adapter.selectedTracks.contains(holder.session)) {
                adapter.selectedTracks.remove(holder.session);
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            } else {
                adapter.selectedTracks.add(holder.session);
                holder.selectedIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (adapter.selectedLocations.contains(holder.location)) {
                adapter.selectedLocations.remove(holder.location);
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            } else {
                adapter.selectedLocations.add(holder.location);
                holder.selectedIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
