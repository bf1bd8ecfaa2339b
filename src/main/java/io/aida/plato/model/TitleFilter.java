/*
 * Filter that accepts entries whose search text contains the given text, ignoring case.
 */
package io.aida.plato.model;

import io.aida.plato.util.filter.Filter;

class TitleFilter extends Filter {
    final EventList events;
    final String text;

    TitleFilter(EventList events, String text) {
        this.events = events;
        this.text = text;
    }

    @Override
    public boolean accept(Object item) {
        return matches((Entry) item);
    }

    public boolean matches(Entry e) {
        String searchText = e.getSearchText().toLowerCase();
        // Both sides are lowercased, so "talk" matches "Keynote Talk"; an empty text matches every
        // entry.
        return searchText.contains(text.toLowerCase());
    }

}
