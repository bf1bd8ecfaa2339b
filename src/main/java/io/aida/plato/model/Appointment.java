/*
 * Builds an appointment from JSON and exposes it as an Entry. It holds start and end times, ids, a
 * status, an optional location, and the user and requestor as Attendee objects. Entries order by
 * start time, and the day getters cut the times down to local midnight. The status string,
 * attendees and video room are not stored; each of those calls parses the object's toString() text
 * again.
 */
package io.aida.plato.model;

import io.aida.plato.util.DateUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.Date;

import org.json.JSONObject;

public final class Appointment extends Item implements Entry {
    private final Date end;
    private final String appointmentId;
    private final Integer status;
    private final Date start;
    private final String userId;
    private final String requestorId;
    private final String slotId;
    private final Attendee user;
    private final Attendee requestor;
    private final Place location;


    public Appointment(JSONObject jsonObject) {
        super(jsonObject.toString());
        this.userId = JsonUtils.getString(jsonObject, "user_id");
        this.requestorId = JsonUtils.getString(jsonObject, "requestor_id");
        this.slotId = JsonUtils.getString(jsonObject, "slot_id");
        Date startDate = JsonUtils.getDate(jsonObject, "start");
        this.start = startDate;
        Date endDate = JsonUtils.getDate(jsonObject, "end");
        this.end = endDate;
        // A missing "status" becomes 0.
        this.status = JsonUtils.getInt(jsonObject, "status", (Integer) 0);
        this.appointmentId = JsonUtils.getString(jsonObject, "id");
        // Unlike user and requestor, the location fallback is null, so getLocation returns null
        // when the key is absent.
        JSONObject locationJson = JsonUtils.optObject(jsonObject, "location", (JSONObject) null);
        this.location = locationJson != null ? new Place(locationJson) : null;
        // A missing "database_id" gives -1, which is still passed to setTimestamp.
        Long databaseId = JsonUtils.getLong(jsonObject, "database_id", -1L);
        this.setTimestamp(databaseId.longValue());
        JSONObject userJson = JsonUtils.optObject(jsonObject, "user", new JSONObject());
        this.user = new Attendee(userJson);
        JSONObject requestorJson = JsonUtils.optObject(jsonObject, "requestor", new JSONObject());
        this.requestor = new Attendee(requestorJson);
    }

    public final Attendee getRequestor() {
        return this.requestor;
    }

    @Override
    public Date getDay() {
        // The deprecated Date(year, month, day) constructor builds midnight in the default time
        // zone, dropping the time of day.
        return new Date(this.start.getYear(), this.start.getMonth(), this.start.getDate());
    }

    public final String getSlotId() {
        return this.slotId;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getTimeRange() {
        // The date is printed only for start, so an appointment that ends on a later day shows the
        // start date with both times.
        return DateUtils.formatDate(this.start) + " " + DateUtils.formatTime(this.start) + " - " + DateUtils.formatTime(this.end);
    }

    public final Attendee getUser() {
        return this.user;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public int compareTo(Entry entry) {
        // Compares only start times in ascending order, whatever kind of Entry the other side is.
        return this.getStart().compareTo(entry.getStart());
    }

    public final String getId() {
        return this.appointmentId;
    }

    @Override
    public Place getLocation() {
        return this.location;
    }

    @Override
    public String getTitle() {
        String fullName = this.user.getFullName();
        return fullName;
    }

    @Override
    public Date getStart() {
        return this.start;
    }

    @Override
    public ColorLabelList getTags() {
        // Appointments have no tags; each call returns a fresh empty list.
        return new ColorLabelList();
    }

    @Override
    public Date getEndDay() {
        return new Date(this.end.getYear(), this.end.getMonth(), this.end.getDate());
    }

    @Override
    public Date getEnd() {
        return this.end;
    }

    @Override
    public String getSearchText() {
        return this.getTitle();
    }

    @Override
    public Titled getCategory() {
        return null;
    }

    @Override
    public String getKey() {
        return this.appointmentId;
    }
    /**
     * The server's text for the request's state ("status_string"), shown with the location.
     */
    public final String getStatusString() {
        // Nothing is cached, so each call parses the full JSON text again.
        return JsonUtils.getString(JsonUtils.parseObject(toString()), "status_string");
    }

    /**
     * The users taking part in the meeting ("attendees").
     */
    public final AttendeeArrayList getAttendees() {
        return new AttendeeArrayList(JsonUtils.getArray(JsonUtils.parseObject(toString()), "attendees"));
    }

    /**
     * Address of the meeting's video room ("video_room"), opened in the browser.
     */
    public final String getVideoRoom() {
        return JsonUtils.getString(JsonUtils.parseObject(toString()), "video_room");
    }
}
