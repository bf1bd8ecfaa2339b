/*
 * Opens EventNotesModalActivity for the fragment's event. It passes the level, the localized notes
 * label as title, the event as its string form and the fragment's featureId2.
 */
package io.aida.plato.activities.event_calendars;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

final class NotesClickListener implements View.OnClickListener {
    final EventCalendarFragment fragment;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), EventNotesModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", this.fragment.level);
        intentBuilder.put("title", this.fragment.stringResolver.getString("event_calendar.labels.notes"));
        // The event is serialized when the button is clicked, so the modal sees the event's state
        // at that moment.
        intentBuilder.put("event", this.fragment.getEvent().toString());
        intentBuilder.put("feature_id", this.fragment.featureId2);
        intentBuilder.apply();
        this.fragment.startActivity(intent);
    }

    NotesClickListener(EventCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
