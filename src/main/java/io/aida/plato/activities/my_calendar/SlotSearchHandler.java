/*
 * Search listener for AddUserToSlotFragment. Every query first empties the user list, and only
 * queries longer than two characters start a user search, whose results SearchResultsCallback
 * fills in.
 */
package io.aida.plato.activities.my_calendar;

import io.aida.plato.api.UserService;
import io.aida.plato.components.search.SearchListener;
import io.aida.plato.model.AttendeeArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SlotSearchHandler extends SearchListener {

    final AddUserToSlotFragment owner;

    SlotSearchHandler(AddUserToSlotFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onSearchQuery(String s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        owner.getUsersAdapter().setUsers(new AttendeeArrayList());
        owner.getUsersAdapter().notifyDataSetChanged();
        if (s.length() > 2) {
            new UserService(owner.getActivity(), owner.level).searchUsers(s, new SearchResultsCallback(this));
        }
    }

    @Override
    protected void onSearchOpened() {
    }

    @Override
    protected void onSearchClosed() {
        // Closing the search reuses the empty-query path, which clears the list and runs no
        // search.
        onSearchQuery("");
    }
}
