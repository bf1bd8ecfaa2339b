/*
 * Reads profile display flags from Attributes with defaults for missing keys: calendar, activity
 * log and conversations default to shown, points to hidden.
 */
package io.aida.plato.activities.profile;

import io.aida.plato.model.Attributes;

import org.json.JSONObject;

public class ProfileSettings {
    private Attributes settings;

    public ProfileSettings(Attributes settings) {
        // A null source becomes an empty object, so every getter returns its default.
        if (settings == null) {
            this.settings = new Attributes(new JSONObject());
        } else {
            this.settings = settings;
        }
    }

    public Boolean getShowCalendar() {
        return this.settings.getBoolean("show_calendar", true);
    }

    public Boolean getShowActivityLog() {
        return this.settings.getBoolean("show_activity_log", true);
    }

    public Boolean getShowConversations() {
        return this.settings.getBoolean("show_conversations", true);
    }

    public Boolean getShowPoints() {
        return this.settings.getBoolean("show_points", false);
    }
}
