package io.aida.plato.model;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A presentation scheduled by the user for a time slot; stored per presentation.
 */
public class Announcement extends Item {
    private final String key;
    private final String featureId;
    private final String itemId;
    private final Date scheduledDate;
    private final Date startTime;

    public Announcement(JSONObject json) {
        super(json.toString());
        this.key = JsonUtils.getString(json, "key", "");
        this.featureId = JsonUtils.getString(json, "feature_id", "");
        this.itemId = JsonUtils.getString(json, "item_id", "");
        this.scheduledDate = JsonUtils.getDate(json, "scheduled_date");
        this.startTime = JsonUtils.getDate(json, "start_time");
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getItemId() {
        return itemId;
    }

    public Date getScheduledDate() {
        return scheduledDate;
    }

    public Date getStartTime() {
        return startTime;
    }

    private Update update;

    @Override
    public String getKey() {
        return key;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }
}
