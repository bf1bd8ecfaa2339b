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
        builder.put("level", EventCalendarFragment.getCallbacks(this.fragment));
        builder.put("title", EventCalendarFragment.getParentView(this.fragment).getString("event_calendar.labels.q_and_a"));
        builder.put("event", this.fragment.getEvent().toString());
        builder.put("feature_id", EventCalendarFragment.getEventId(this.fragment));
        builder.apply();
        this.fragment.startActivity(intent);
    }

    QuestionsClickListener(EventCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
