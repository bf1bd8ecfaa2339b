/*
 * Model of a scheduled event session parsed from JSON. It carries title, description, start and
 * end times, speakers, tracks, documents, and an optional location, category and attachment. Day
 * helpers truncate the start or end to midnight, and compareTo orders sessions by start time.
 * Track-based helpers read only the first track. selectedId is the one mutable field and is set
 * after construction.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;

import io.aida.plato.util.DateUtils;
import io.aida.plato.util.json.JsonUtils;

public class EventSession extends  BaseModel  implements Entry {
    private final String title;
    private final String description;
    private final String identity;
    private final Date startTime;
    private final Date endTime;
    private final AttendeeArrayList speakers;
    private final ColorLabelList tracks;
    private final DocumentList documents;
    private final Place location;
    private final Category category;
    private final Document document;
    private final boolean presentation;
    /**
     * The only non-final field; it is never read from JSON and stays null until setSelectedId is
     * called.
     */
    private String selectedId;

    public EventSession(JSONObject json) {
        super(json.toString());

        title = JsonUtils.getString(json, "title");
        description = JsonUtils.getString(json, "description");
        identity = JsonUtils.getString(json, "identity");
        // Both times come from strings parsed by DateUtils; the day helpers and compareTo
        // dereference them.
        startTime = DateUtils.parse(JsonUtils.getString(json, "start_time"));
        endTime = DateUtils.parse(JsonUtils.getString(json, "end_time"));

        speakers = new AttendeeArrayList(JsonUtils.getArray(json, "speakers"));
        tracks = new ColorLabelList(JsonUtils.getArray(json, "tracks"));

        documents = new DocumentList(JsonUtils.getArray(json, "documents"));

        // Location and category are null when their keys are absent; each optObject call is made
        // twice, once to test and once to build.
        location = JsonUtils.optObject(json, "location", null) == null ? null: new Place(JsonUtils.optObject(json, "location", null));
        category = JsonUtils.optObject(json, "category", null) == null? null : new Category(JsonUtils.optObject(json, "category", null));
        // The attachment is null when the key is absent.
        JSONObject documentJson = JsonUtils.optObject(json, "document", (JSONObject) null);
        document = documentJson != null ? new Document(documentJson) : null;
        // Defaults to false when "has_presentation" is missing.
        presentation = JsonUtils.getBoolean(json, "has_presentation", false);
    }

    /**
     * The caller must check hasDocuments first: on an empty list get(0) throws
     * IndexOutOfBoundsException. The cast also requires the first document to be a TitledImage.
     */
    public TitledImage getFirstDocument() {
        return (TitledImage) documents.get(0);
    }

    public AttendeeArrayList getSpeakers() {
        return speakers;
    }

    @Override
    public Date getDay() {
        // Builds a new Date from the start's year, month and day fields, giving local midnight;
        // for example, a start at 14:30 maps to 00:00 of that same day.
        return new Date(startTime.getYear(), startTime.getMonth(), startTime.getDate());
    }

    /**
     * The session's attachment ("document"); null when it has none.
     */
    public Document getDocument() {
        return document;
    }

    /**
     * Whether slides are attached to the session ("has_presentation").
     */
    public boolean hasPresentation() {
        return presentation;
    }

    /**
     * The colour of the first track; null when the session has no tracks.
     */
    public String getColor() {
        return tracks.size() > 0 ? tracks.get(0).getColor() : null;
    }

    public String getFirstTrackName() {
        if (tracks.size() > 0) {
            return tracks.get(0).getTitle();
        } else {
            return null;
        }
    }

    public boolean hasDocuments() {
        return documents.size() > 0;
    }

    @Override
    public int compareTo(Entry q) {
        // Orders sessions ascending by start time, so sorting puts earlier sessions first.
        return this.getStart().compareTo(q.getStart());
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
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
        return tracks;
    }

    /**
     * Same truncation to midnight as getDay, applied to the end time.
     */
    @Override
    public Date getEndDay() {
        return new Date(endTime.getYear(), endTime.getMonth(), endTime.getDate());
    }

    @Override
    public Date getEnd() {
        return endTime;
    }


    @Override
    public String getSearchText() {
        // Title and description are joined with no separator between them.
        return this.getTitle() + this.getDescription();
    }


    public String getDescription() {
        return description;
    }

    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public Category getCategory() {
        return category;
    }
}
