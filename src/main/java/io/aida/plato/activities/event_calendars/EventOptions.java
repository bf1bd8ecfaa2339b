/*
 * Read-only view of an event's option flags stored in Attributes; each method reads one key and
 * passes a fallback value.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.model.Attributes;

import org.json.JSONObject;

public class EventOptions {

    private Attributes data;

    public EventOptions(Attributes attributes) {

        // A null argument is replaced by empty attributes, so the getters always have an object to
        // query.
        if (attributes == null) {
            this.data = new Attributes(new JSONObject());
        }
        else {
            this.data = attributes;
        }
    }

    public boolean allowQuestions() {
        return data.getBoolean("allow_questions", true);
    }

    public boolean allowRatings() {
        return data.getBoolean("allow_ratings", true);
    }

    public boolean allowRsvp() {
        return data.getBoolean("allow_rsvp", true);
    }

    public boolean showRsvps() {
        // show_rsvps is the only flag whose fallback is false.
        return data.getBoolean("show_rsvps", false);
    }

    public boolean showTime() {
        return data.getBoolean("show_time", true);
    }

    public boolean allowNotes() {
        return data.getBoolean("allow_notes", true);
    }
}
