/*
 * Apply-button handler that posts the tracks and locations currently ticked in the filter list on
 * the default EventBus, as one SessionLevelPair.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import de.greenrobot.event.EventBus;
import io.aida.plato.model.ColorLabelList;
import io.aida.plato.model.PlaceList;
import kotlin.jvm.internal.Intrinsics;

final class ApplyClickListener implements View.OnClickListener {
    final SessionFilterFragment fragment;

    @Override
    public final void onClick(View v) {
        EventBus eventBus = EventBus.getDefault();
        // The adapter is stored by FilterListCallback once sessions load. While it is still null,
        // the click ends in a NullPointerException instead of posting.
        FilterAdapter adapter = SessionFilterFragment.getAdapter(fragment);
        if (adapter != null) {
            ColorLabelList tracks = adapter.getSelectedTracks();
            FilterAdapter currentAdapter = SessionFilterFragment.getAdapter(fragment);
            if (currentAdapter != null) {
                PlaceList locations = currentAdapter.getSelectedLocations();
                eventBus.post(new SessionLevelPair(tracks, locations));
                return;
            }
        }

        Intrinsics.throwNpe();
    }

    ApplyClickListener(SessionFilterFragment fragment) {
        this.fragment = fragment;
    }
}
