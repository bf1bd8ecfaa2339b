/*
 * Reads the row's entry from the holder at click time. It starts LocationModalActivity from the
 * adapter's context, passing the adapter's level and the place as JSON text.
 */
package io.aida.plato.activities.my_calendar;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.blog.LocationModalActivity;
import io.aida.plato.model.Entry;
import io.aida.plato.model.Place;
import io.aida.plato.util.IntentBuilder;

/**
 * Opens the map of the clicked row's place, when the place has an address or coordinates.
 */
final class LocationClickListener implements View.OnClickListener {

    final PresentationAdapter.EventViewHolder holder;

    LocationClickListener(PresentationAdapter.EventViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Entry entry = holder.getEvent();
        // A holder with no entry gives no place, so the check below also covers a row without an
        // event.
        Place location = entry == null ? null : entry.getLocation();
        if (location != null && (location.hasAddress() || location.hasLocation())) {
            PresentationAdapter adapter = holder.getAdapter();
            Intent intent = new Intent(adapter.getContext(), LocationModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", adapter.getLevel());
            builder.put("location", location.toString());
            builder.apply();
            adapter.getContext().startActivity(intent);
        }
    }
}
