/*
 * Treats two updates as the same item when their identities are equal, so the presentations
 * adapter can replace an edited presentation in place.
 */
package io.aida.plato.activities.presentations;

import io.aida.plato.model.Update;
import io.aida.plato.util.matching.ItemMatcher;

class PresentationEqualityComparator implements ItemMatcher<Update> {

    final PresentationsFragment fragment;

    PresentationEqualityComparator(PresentationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean matches(Update first, Update second) {
        return first.getIdentity().equals(second.getIdentity());
    }
}
