/*
 * Reads a countdown screen's background URL, target date and colour from JSON, after passing the
 * raw JSON text to the superclass.
 */
package io.aida.plato.model;

import java.util.Date;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class Countdown extends BaseModel {

    private final String backgroundUrl;
    private final Date countdownDate;
    private final String countdownColor;

    public Countdown(JSONObject json) {
        super(json.toString());
        // Both string fields default to "" when their key is absent, so callers get empty strings
        // there, not null.
        backgroundUrl = JsonUtils.getString(json, "background_url", "");
        // The date defaults to null when "countdown" is absent, so callers of getCountdownDate
        // must handle null.
        countdownDate = JsonUtils.optDate(json, "countdown", (Date) null);
        countdownColor = JsonUtils.getString(json, "countdown_color", "");
    }

    public String getCountdownColor() {
        return countdownColor;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public Date getCountdownDate() {
        return countdownDate;
    }
}
