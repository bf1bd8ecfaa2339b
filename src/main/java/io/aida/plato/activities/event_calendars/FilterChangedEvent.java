package io.aida.plato.activities.event_calendars;

import io.aida.plato.model.DocumentList;
import io.aida.plato.model.PlaceList;

/**
 * Posted on the event bus when the chosen category or location filters of the event calendar
 * change; the calendar applies them to its list.
 */
public class FilterChangedEvent {

    public final DocumentList categories;

    public final PlaceList locations;

    public FilterChangedEvent(DocumentList categories, PlaceList locations) {
        this.categories = categories;
        this.locations = locations;
    }

    public DocumentList getCategories() {
        return categories;
    }

    public PlaceList getLocations() {
        return locations;
    }
}
