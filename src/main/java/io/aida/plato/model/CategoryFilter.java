/*
 * Filter that accepts an entry only when the given category list contains its category; the event
 * list is stored alongside.
 */
package io.aida.plato.model;

import io.aida.plato.util.filter.Filter;

class CategoryFilter extends Filter {
    final EventList events;
    final TitledList categories;

    CategoryFilter(EventList events, TitledList categories) {
        this.events = events;
        this.categories = categories;
    }

    @Override
    public boolean accept(Object item) {
        // Items must be Entry instances; any other type fails the cast.
        return matches((Entry) item);
    }

    public boolean matches(Entry e) {
        return categories.contains(e.getCategory());
    }

}
