/*
 * Wraps a scheduled presentation as a calendar Entry. The JSON supplies the feature id, the item
 * id and the scheduled date, while the title comes from an Update supplied afterwards through
 * setUpdate. The start, end and day are all derived from the scheduled date, so the entry has zero
 * length and sorts by that time.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A presentation scheduled by the user for a time slot; stored per presentation (its key is the
 * presentation's id) and listed in My calendar at the scheduled time.
 */
public class Announcement extends Item implements Entry {
    private final String key;
    private final String featureId;
    private final String itemId;
    private final Date scheduledDate;
    private final Date startTime;

    public Announcement(JSONObject json) {
        super(json.toString());
        // The key is also read from "item_id", so getKey and getItemId return the same string.
        this.key = JsonUtils.getString(json, "item_id", "");
        this.featureId = JsonUtils.getString(json, "feature_id", "");
        this.itemId = JsonUtils.getString(json, "item_id", "");
        this.scheduledDate = JsonUtils.getDate(json, "scheduled_date");
        // The start shares the same Date object as the scheduled date.
        this.startTime = this.scheduledDate;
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

    @Override
    public Date getStart() {
        return startTime;
    }

    @Override
    public Date getEnd() {
        return startTime;
    }

    @Override
    public Date getDay() {
        // Drops the time of day through Date's deprecated fields in the default time zone; for
        // example, 14:30 becomes 00:00 of the same day. The start time must be non-null here.
        return new Date(startTime.getYear(), startTime.getMonth(), startTime.getDate());
    }

    @Override
    public Date getEndDay() {
        return getDay();
    }

    @Override
    public Place getLocation() {
        return null;
    }

    /**
     * The scheduled presentation's title, once ItemListLoader has set its update.
     */
    @Override
    public String getTitle() {
        // Stays null until an update that carries a slideshow has been set, and getSearchText
        // inherits this null.
        return update == null || update.getSlideshow() == null ? null : update.getSlideshow().getTitle();
    }

    @Override
    public ColorLabelList getTags() {
        return new ColorLabelList();
    }

    @Override
    public String getSearchText() {
        return getTitle();
    }

    @Override
    public Titled getCategory() {
        return null;
    }

    @Override
    public int compareTo(Entry another) {
        // Orders entries by start time, earliest first; this entry's start must be non-null.
        return getStart().compareTo(another.getStart());
    }
}
