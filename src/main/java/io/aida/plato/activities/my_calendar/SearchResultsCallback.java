/*
 * Puts user search results into the AddUserToSlotFragment adapter. A failed search changes
 * nothing, so the list stays as cleared when the query was typed.
 */
package io.aida.plato.activities.my_calendar;

import io.aida.plato.api.Callback;
import io.aida.plato.model.AttendeeArrayList;

public final class SearchResultsCallback extends Callback<AttendeeArrayList> {

    final SlotSearchHandler owner;

    SearchResultsCallback(SlotSearchHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, AttendeeArrayList results) {
        if (success) {
            owner.owner.getUsersAdapter().setUsers(results);
            owner.owner.getUsersAdapter().notifyDataSetChanged();
        }
    }
}
