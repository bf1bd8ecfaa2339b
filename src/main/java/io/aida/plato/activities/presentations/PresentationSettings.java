/*
 * Reads the presentation feature's display flags from its attributes. A null attributes object is
 * treated as empty, so every flag takes its default: comments and likes shown, schedule card not
 * shown.
 */
package io.aida.plato.activities.presentations;

import io.aida.plato.model.Attributes;

import org.json.JSONObject;

public class PresentationSettings {

    private Attributes settings;

    public PresentationSettings(Attributes attributes) {
        if (attributes == null)
            this.settings = new Attributes(new JSONObject());
        else
            this.settings = attributes;
    }

    public boolean showComments() {
        return settings.getBoolean("show_comments", true);
    }

    public boolean showLikes() {
        return settings.getBoolean("show_likes", true);
    }

    public boolean showSchedulePresentation() {
        return settings.getBoolean("show_schedule_presentation", false);
    }
}
