/*
 * Receives the user's slot requests, fetched after the slots, and stores them on the fragment,
 * then redraws the profile and grid. This happens only when the fetch succeeded and the fragment
 * reports it is ready; otherwise the result is dropped.
 */
package io.aida.plato.activities.my_calendar;

import io.aida.plato.api.Callback;
import io.aida.plato.model.AppointmentList;

import kotlin.jvm.internal.Intrinsics;

public final class SlotsLoadedCallback extends Callback<AppointmentList> {

    final AllSlotsCallback owner;

    SlotsLoadedCallback(AllSlotsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, AppointmentList usersRequests) {
        if (success && owner.owner.isReady()) {
            SelectSlotsFragment fragment = owner.owner;
            if (usersRequests == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            SelectSlotsFragment.setRequests(fragment, usersRequests);
            SelectSlotsFragment.refreshProfile(owner.owner);
        }
    }
}
