/*
 * Accepts an entry when the given place list contains the entry's location, as judged by the
 * list's contains; any other entry is dropped.
 */
package io.aida.plato.model;

import io.aida.plato.util.filter.Filter;

class LocationFilter extends Filter<Entry> {

    final EventList list;
    final PlaceList locations;

    LocationFilter(EventList list, PlaceList locations) {
        this.list = list;
        this.locations = locations;
    }

    @Override
    public boolean accept(Entry element) {
        final Place entryLocation = element.getLocation();
        final boolean result = locations.contains(entryLocation);
        return result;
    }
}
