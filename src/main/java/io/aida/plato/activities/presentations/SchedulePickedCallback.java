/*
 * Saves the picked date as the user's schedule for this presentation, then refreshes the label.
 * The record holds the attendee identity, feature id, item id and the date in seconds, and
 * updateScheduleLabel reads it back from the schedule store.
 */
package io.aida.plato.activities.presentations;

import io.aida.plato.AppPreferences;
import io.aida.plato.components.slideDateTimePicker.SlideDateTimeListener;
import io.aida.plato.model.Announcement;
import io.aida.plato.util.json.JsonBuilder;

import java.util.Date;

import org.json.JSONObject;

/**
* Saves the picked schedule date
*/
class SchedulePickedCallback extends SlideDateTimeListener {

    final ScheduleAction parent;

    SchedulePickedCallback(ScheduleAction parent) {
        this.parent = parent;
    }

    // Called when user selected a new date/time.
    @Override
    public void onDateTimeSet(Date date) {

        JsonBuilder builder = new JsonBuilder();
        builder.put("user_id", AppPreferences.getAttendeeIdentity(parent.parent.fragment.getActivity(), parent.parent.fragment.level));
        builder.put("feature_id", parent.parent.fragment.featureId2);
        builder.put("item_id", parent.parent.fragment.presentation.getIdentity());
        // Integer division turns milliseconds into whole seconds and drops the rest; for example,
        // 90500 ms becomes 90.
        builder.put("scheduled_date", date.getTime() / 1000);
        JSONObject json = builder.build();

        Announcement announcement = new Announcement(json);
        parent.parent.fragment.scheduleStore.save(announcement);
        parent.parent.fragment.updateScheduleLabel();

    }

}
