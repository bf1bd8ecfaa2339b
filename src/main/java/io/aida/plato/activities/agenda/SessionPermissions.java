/*
 * Reads a session's feature switches from its Attributes, and each switch has a fixed default for
 * when its key is missing. A null settings object is replaced by an empty one, so every switch
 * then returns its default. All switches default to true except allow_ratings_post_session, which
 * defaults to false.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.model.Attributes;

import org.json.JSONObject;

public class SessionPermissions {

    private Attributes settings;

    public SessionPermissions(Attributes settings) {
        if(settings == null) {
            this.settings = new Attributes(new JSONObject());
        } else {
            this.settings = settings;
        }
    }

    public boolean allowQuestions() {
        return settings.getBoolean("allow_questions", true);
    }

    public boolean allowRatingsPostSession() {
        return settings.getBoolean("allow_ratings_post_session", false);
    }

    public boolean allowRatings() {
        return settings.getBoolean("allow_ratings", true);
    }

    public boolean allowRsvp() {
        return settings.getBoolean("allow_rsvp", true);
    }

    public boolean searchEnabled() {
        return settings.getBoolean("search_enabled", true);
    }

    public boolean allowNotes() {
        return settings.getBoolean("allow_notes", true);
    }



}
