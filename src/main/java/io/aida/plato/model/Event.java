/*
 * Builds a schedule entry from a server JSON object: title, description, parsed start and end
 * times, location, category, cover list, speakers and RSVP data. The Entry methods take day-level
 * dates and the ordering from the start and end times, and the search text joins title and
 * description.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.DateUtils;
import io.aida.plato.util.json.JsonUtils;

/**
 *
 * Event.
 *
 */
public class Event extends BaseModel implements Entry {
    private final String title;
    private final String description;
    private final String identity;
    private final Date startTime;
    private final Date endTime;
    private final Place location;
    private final TitledImage category;
    private final StringList cover;
    private final AttendeeArrayList speakers;
    private final int maxRsvps;
    private final int totalRsvps;
    private final AttendeeArrayList rsvps;
    /**
     * Not read from JSON; it stays null until setSlug is called.
     */
    private String slug;

    public Event(JSONObject src) {
        super(src.toString());
        title = JsonUtils.getString(src, "title");
        description = JsonUtils.getString(src, "description");
        identity = JsonUtils.getString(src, "identity");
        startTime = DateUtils.parse(JsonUtils.getString(src, "start_time"));
        endTime = DateUtils.parse(JsonUtils.getString(src, "end_time"));
        speakers = new AttendeeArrayList(JsonUtils.getArray(src, "speakers"));
        location = JsonUtils.optObject(src, "location", (JSONObject) null) == null ? null : new Place(JsonUtils.optObject(src, "location", (JSONObject) null));
        category = JsonUtils.optObject(src, "category", (JSONObject) null) == null ? null : new TitledImage(JsonUtils.optObject(src, "category", (JSONObject) null));
        cover = new StringList(JsonUtils.getArray(src, "cover"));
        // RSVP data sits in a nested "event_rsvps" object; when it is missing, an empty object
        // stands in, so the total reads 0.
        JSONObject rsvpList = JsonUtils.optObject(src, "event_rsvps", new JSONObject());
        // -1 stands for a missing max_rsvps key.
        maxRsvps = JsonUtils.getInt(src, "max_rsvps", -1);
        // The total comes from the server and is not checked against the number of RSVPs loaded
        // below.
        totalRsvps = JsonUtils.getInt(rsvpList, "total", 0);
        JSONArray rsvpArrayList = JsonUtils.getArray(rsvpList, "rsvps");
        rsvps = new AttendeeArrayList();
        // Each RSVP element wraps the attendee under "user"; a missing user still adds an Attendee
        // built from an empty object.
        for (int i = 0; i < rsvpArrayList.length(); i++) {
            JSONObject userObj = JsonUtils.getJSONObject(rsvpArrayList, i);
            rsvps.add(new Attendee(JsonUtils.optObject(userObj, "user", new JSONObject())));
        }


    }

    public StringList getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public Date getDay() {
        // Drops the time of day with the deprecated Date(year, month, day) constructor in the
        // default time zone, so a start at 14:30 gives midnight of the same day.
        return new Date(startTime.getYear(), startTime.getMonth(), startTime.getDate());
    }

    public String getSlug() {
        return slug;
    }

    public int getMaxRsvps() {
        return maxRsvps;
    }

    public AttendeeArrayList getSpeakers() {
        return speakers;
    }

    @Override
    public int compareTo(Entry another) {
        // Orders entries by start time only.
        return getStart().compareTo(another.getStart());
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getIdentity() {
        return identity;
    }

    @Override
    public Place getLocation() {
        return location;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Date getStart() {
        return startTime;
    }

    @Override
    public ColorLabelList getTags() {
        // Always a new empty list, so a TrackFilter never accepts an Event.
        return new ColorLabelList();

    }

    @Override
    public Date getEndDay() {
        // Same midnight truncation as getDay, applied to the end time.
        return new Date(endTime.getYear(), endTime.getMonth(), endTime.getDate());
    }

    @Override
    public Date getEnd() {
        return endTime;
    }

    @Override
    public String getSearchText() {
        // Title and description are joined without a separator, so "Talk" and "Intro" become
        // "TalkIntro" for substring searches.
        return getTitle() + getDescription();
    }

    public AttendeeArrayList getRsvps() {
        return rsvps;
    }

    public int getTotalRsvps() {
        return totalRsvps;
    }

    @Override
    public TitledImage getCategory() {
        return category;
    }
}
