/*
 * Parses one schedule entry from JSON, linking a presentation and its feature by id to a start
 * time.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * When a presentation is scheduled to be shown.
 */
public class PresentationSchedule extends BaseModel {
    private final String presentationId;
    private final String featureId;
    private final Date startTime;

    public PresentationSchedule(JSONObject json) {
        super(json.toString());
        // Both ids default to "" when absent, so they are never null. The start time is read by
        // JsonUtils.getDate.
        this.presentationId = JsonUtils.getString(json, "presentation_id", "");
        this.featureId = JsonUtils.getString(json, "feature_id", "");
        this.startTime = JsonUtils.getDate(json, "start_time");
    }

    public String getPresentationId() {
        return presentationId;
    }

    public String getFeatureId() {
        return featureId;
    }

    public Date getStartTime() {
        return startTime;
    }
}
