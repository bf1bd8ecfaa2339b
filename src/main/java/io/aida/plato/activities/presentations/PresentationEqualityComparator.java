package io.aida.plato.activities.presentations;

import io.aida.plato.model.Update;
import io.aida.plato.util.compare.ItemComparator;

/**
 * Matches presentations by identity alone, so a changed copy of a presentation replaces the entry
 * already in the list.
 */
class PresentationEqualityComparator implements ItemComparator<Update> {

    final PresentationsFragment fragment;

    PresentationEqualityComparator(PresentationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean areItemsTheSame(Update first, Update second) {
        return first.getIdentity().equals(second.getIdentity());
    }
}
