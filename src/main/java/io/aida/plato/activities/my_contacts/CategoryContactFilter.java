/*
 * Keeps only notes whose category equals the tag of the contacts fragment that owns the callback.
 */
package io.aida.plato.activities.my_contacts;

import io.aida.plato.model.Note;
import io.aida.plato.util.filter.Filter;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryContactFilter extends Filter<Note> {
    final ContactsListCallback parent;

    @Override
    public boolean accept(Note input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        return input.getCategory() == ContactsFragment.getTag(parent.fragment);
    }

    CategoryContactFilter(ContactsListCallback parent) {
        super();
        this.parent = parent;
    }
}
