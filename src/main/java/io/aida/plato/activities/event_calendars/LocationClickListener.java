/*
 * Opens LocationModalActivity for the location of an Event row in ContactAdapter, passing the
 * adapter's level and the location as its string form.
 */
package io.aida.plato.activities.event_calendars;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.blog.LocationModalActivity;
import io.aida.plato.model.Event;
import io.aida.plato.model.Place;
import io.aida.plato.util.IntentBuilder;

class LocationClickListener implements View.OnClickListener {
    final ContactAdapter.EventItemHolder holder;

    final ContactAdapter adapter;

    LocationClickListener(ContactAdapter.EventItemHolder holder, ContactAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Rows whose item is not exactly an Event are ignored.
        if (this.holder.item.getClass().equals(Event.class)) {
            Event event = (Event)this.holder.item;
            Place location = event.getLocation();
            if (location != null) {
                // Either condition is enough; a place with neither an address nor a location does
                // not open the modal.
                if (location.hasAddress() || location.hasLocation()) {
                    Intent intent = new Intent(this.adapter.context, LocationModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(intent);
                    builder.put("level", this.adapter.level);
                    builder.put("location", location.toString());
                    builder.apply();
                    this.adapter.context.startActivity(intent);
                }
            }
        }
    }
}
