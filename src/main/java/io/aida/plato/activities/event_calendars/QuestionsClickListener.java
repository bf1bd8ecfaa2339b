/*
 * Opens EventQuestionsModalActivity for the fragment's event. It passes the level, the localized
 * Q&A label as title, the event as its string form and featureId2.
 */
package io.aida.plato.activities.event_calendars;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

final class QuestionsClickListener implements View.OnClickListener {
    final EventCalendarFragment fragment;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), EventQuestionsModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", this.fragment.level);
        builder.put("title", this.fragment.stringResolver.getString("event_calendar.labels.q_and_a"));
        // The event is serialized when the button is clicked, not when the listener is created.
        builder.put("event", this.fragment.getEvent().toString());
        builder.put("feature_id", this.fragment.featureId2);
        builder.apply();
        this.fragment.startActivity(intent);
    }

    QuestionsClickListener(EventCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
