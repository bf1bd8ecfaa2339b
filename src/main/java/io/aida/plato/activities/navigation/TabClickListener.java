/*
 * Selects the tapped tab. It stores the holder's position as the adapter's selected position and
 * rebinds every row so each icon redraws as selected or not. It then posts an IndexEvent with that
 * position on the default EventBus.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

import de.greenrobot.event.EventBus;

class TabClickListener implements View.OnClickListener {
    final TopTabsAdapter.TabViewHolder holder;
    final TopTabsAdapter adapter;

    TabClickListener(TopTabsAdapter.TabViewHolder holder, TopTabsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The holder's position is read at tap time, so a recycled holder reports the row it is
        // bound to now.
        adapter.selectedPosition = holder.position;
        adapter.notifyDataSetChanged();

        EventBus.getDefault().post(new IndexEvent(holder.position));
    }
}
