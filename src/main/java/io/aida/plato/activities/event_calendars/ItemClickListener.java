/*
 * Opens a detail screen for the item bound to a ContactAdapter row. The target is chosen by the
 * item's exact runtime class, and every branch passes the adapter's level. Events and event
 * sessions open FeatureItemModalActivity with their identity and a feature id. Appointments open
 * ConfirmMeetingModalActivity with the user and the appointment as strings. Announcements open
 * FeatureItemModalActivity using their own feature id and key. An item of any other class does
 * nothing.
 */
package io.aida.plato.activities.event_calendars;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.my_calendar.ConfirmMeetingModalActivity;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.model.Announcement;
import io.aida.plato.model.Event;
import io.aida.plato.model.EventSession;
import io.aida.plato.model.Appointment;
import io.aida.plato.util.IntentBuilder;

class ItemClickListener implements View.OnClickListener {
    final ContactAdapter.EventItemHolder holder;

    final ContactAdapter adapter;

    ItemClickListener(ContactAdapter.EventItemHolder holder, ContactAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // getClass().equals is used rather than instanceof, so only these exact classes match.
        if (this.holder.item.getClass().equals(Event.class)) {
            Event event = (Event)this.holder.item;
            String featureId = this.adapter.featureId;
            // The adapter's featureId wins when set. Only when it is null does the event's slug
            // stand in as the feature id.
            if (featureId == null) {
                featureId = event.getSlug();
            }

            Intent intent = new Intent(this.adapter.context, FeatureItemModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", this.adapter.level);
            builder.put("item_id", event.getIdentity());
            builder.put("feature_id", featureId);
            builder.apply();
            this.adapter.context.startActivity(intent);
        } else if (this.holder.item.getClass().equals(EventSession.class)) {
            EventSession eventSession = (EventSession)this.holder.item;
            String featureId = this.adapter.featureId;
            // Same fallback as the event branch, but the session's selected id is used in place of
            // a slug.
            if (featureId == null) {
                featureId = eventSession.getSelectedId();
            }

            Intent intent = new Intent(this.adapter.context, FeatureItemModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", this.adapter.level);
            builder.put("item_id", eventSession.getIdentity());
            builder.put("feature_id", featureId);
            builder.apply();
            this.adapter.context.startActivity(intent);
        } else if (this.holder.item.getClass().equals(Appointment.class)) {
            Appointment appointment = (Appointment)this.holder.item;
            Intent intent = new Intent(this.adapter.context, ConfirmMeetingModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", this.adapter.level);
            // Both the user and the appointment travel as the output of their toString, under the
            // keys user and slot_request.
            builder.put("user", appointment.getUser().toString());
            builder.put("slot_request", appointment.toString());
            builder.apply();
            this.adapter.context.startActivity(intent);
        } else if (this.holder.item.getClass().equals(Announcement.class)) {
            Announcement announcement = (Announcement)this.holder.item;
            Intent intent = new Intent(this.adapter.context, FeatureItemModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", this.adapter.level);
            // Unlike the event branches, the feature id always comes from the announcement itself
            // and never from the adapter.
            builder.put("feature_id", announcement.getFeatureId());
            builder.put("item_id", announcement.getKey());
            builder.apply();
            this.adapter.context.startActivity(intent);
        }
    }
}
