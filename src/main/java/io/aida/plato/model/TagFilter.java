package io.aida.plato.model;

import io.aida.plato.util.filter.Filter;

/**
 * Accepts a session when its tags contain at least one of the given tags; with an empty tag list,
 * every session is rejected.
 */
class TagFilter extends Filter<EventSession> {

    final EventSessionList items;
    final ColorLabelList tags;

    TagFilter(EventSessionList items, ColorLabelList tags) {
        this.items = items;
        this.tags = tags;
    }

    @Override
    public boolean accept(EventSession element) {
        for (ColorLabel matchingTag: tags) {
            boolean containsTag = element.getTags().contains(matchingTag);
            if (containsTag) return true;
        }
        return false;
    }
}
