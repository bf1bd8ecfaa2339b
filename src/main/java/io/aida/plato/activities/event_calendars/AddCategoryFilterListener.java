/*
 * Handles a tap on an event row: when the holder's item is exactly an Event, its category is added
 * to the adapter's selectedCategories. A FilterChangedEvent carrying that list and the adapter's
 * locations is then posted on the default EventBus.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.model.Event;

class AddCategoryFilterListener implements View.OnClickListener {
    final ContactAdapter.EventItemHolder holder;
    
    final ContactAdapter adapter;

    AddCategoryFilterListener(ContactAdapter.EventItemHolder holder, ContactAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The check compares exact classes, so a subclass of Event does not match and the tap does
        // nothing.
        if (this.holder.item.getClass().equals(Event.class)) {
            Event event = (Event)this.holder.item;
            // A category that is already selected posts nothing, so repeated taps add no duplicate
            // and send no extra event.
            if (!this.adapter.selectedCategories.contains(event.getCategory())) {
                this.adapter.selectedCategories.add(event.getCategory());
                de.greenrobot.event.EventBus.getDefault().post(new FilterChangedEvent(this.adapter.selectedCategories, this.adapter.locations));
            }
        }
    }
}
