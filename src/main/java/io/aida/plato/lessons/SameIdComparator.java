/*
 * Matches two lessons by equal ids, so LessonsFragment can replace a shown lesson with the updated
 * copy from an event.
 */
package io.aida.plato.lessons;

import io.aida.plato.model.Lesson;
import io.aida.plato.util.matching.ItemMatcher;

class SameIdComparator implements ItemMatcher<Lesson> {
    final LessonsFragment fragment;

    SameIdComparator(LessonsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean matches(Lesson first, Lesson second) {
        return first.getId().equals(second.getId());
    }
}
