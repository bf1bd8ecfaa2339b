/*
 * Wraps one feedback entry, read from JSON, holding the rating text, the comment and the session
 * id. The session id also serves as the item key.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Feedback extends Item {

    private final String rating;
    private final String feedback;
    private final String sessionId;

    public Feedback(JSONObject json) {
        super(json.toString());
        this.rating = JsonUtils.getString(json, "rating");
        this.feedback = JsonUtils.getString(json, "feedback");
        this.sessionId = JsonUtils.getString(json, "session_id");
    }

    public String getFeedback() {
        return feedback;
    }

    public Double getRatingValue() {
        // The rating is kept as a string and parsed on each call, so "4.5" gives 4.5. Text that is
        // not a number throws NumberFormatException.
        return Double.parseDouble(this.rating);
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Keying by session id means two feedback entries for the same session share a key.
     */
    @Override
    public String getKey() {
        return getSessionId();
    }
}
