/*
 * Filter that accepts an entry when any of its tags equals one of the chosen colour labels.
 */
package io.aida.plato.model;

import io.aida.plato.util.filter.Filter;

class TrackFilter extends Filter {
    final EventList events;
    final ColorLabelList colorLabels;

    TrackFilter(EventList events, ColorLabelList colorLabels) {
        this.events = events;
        this.colorLabels = colorLabels;
    }

    @Override
    public boolean accept(Object item) {
        return matches((Entry) item);
    }

    /**
     * Returns at the first shared label; an empty label list rejects every entry, and because
     * Event returns no tags, events never match.
     */
    public boolean matches(Entry e) {
        for (ColorLabel cl : colorLabels) {

            if (e.getTags().contains(cl)) {
                return true;
            }
        }
        return false;
    }

}
