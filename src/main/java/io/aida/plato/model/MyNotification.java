/*
 * Parses a notification record once: text, kind, counts, time, link and three lists of top
 * attendees. The kind number drives the three type checks. getKindAndLink combines the kind with
 * the link into one string.
 */
package io.aida.plato.model;

import java.util.Date;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class MyNotification extends BaseModel implements Comparable<MyNotification> {

    private final String text;
    private final int likersCount;
    private final int mentionersCount;
    private final int kind;
    private final Date time;
    private final String linkUrl;
    private final AttendeeArrayList topLikers;
    private final AttendeeArrayList topMentioners;
    private final AttendeeArrayList topPosters;

    public MyNotification(JSONObject json) {
        super(json.toString());

        // Unlike the counts, kind and link, text and time are read with no default value.
        text = JsonUtils.getString(json, "text");

        // Missing counts and kind default to 0. Kind 0 matches none of isTypeOne, isTypeTwo or
        // isTypeThree.
        likersCount = JsonUtils.getInt(json, "likers_count", 0);

        mentionersCount = JsonUtils.getInt(json, "mentioners_count", 0);

        kind = JsonUtils.getInt(json, "kind", 0);

        // compareTo calls compareTo on the other notification's time and passes this one's time as
        // the argument. Sorting therefore needs a non-null time on every notification, or
        // Date.compareTo throws NullPointerException.
        time = JsonUtils.getDate(json, "time");

        // Each top list is built from its array here. Its getter returns this same list object.
        topLikers = new AttendeeArrayList(JsonUtils.getArray(json, "top_likers"));

        topMentioners = new AttendeeArrayList(JsonUtils.getArray(json, "top_mentioners"));

        topPosters = new AttendeeArrayList(JsonUtils.getArray(json, "top_posters"));

        // An absent link_url gives an empty string. getKindAndLink then appends nothing, so kind 2
        // gives just "2". getLink returns null unless StringUtils.isUrl accepts the empty string.
        linkUrl = JsonUtils.getString(json, "link_url", "");

    }

    /**
     * Joins the two values with no separator, so kind 2 with link "x" gives "2x".
     */
    public String getKindAndLink() {
        return String.valueOf(kind) + linkUrl;
    }

    public int getLikersCount() {
        return likersCount;
    }

    public int getMentionersCount() {
        return mentionersCount;
    }

    public String getText() {
        return text;
    }

    public AttendeeArrayList getTopMentioners() {
        return topMentioners;
    }

    public AttendeeArrayList getTopPosters() {
        return topPosters;
    }

    public boolean isTypeOne() {
        return kind == 1;
    }

    public boolean isTypeThree() {
        return kind == 3;
    }

    public boolean isTypeTwo() {
        return kind == 2;
    }

    /**
     * Orders newer notifications first. Equal times compare as 0.
     */
    @Override
    public int compareTo(MyNotification comparisonNotification) {
        return comparisonNotification.getTime().compareTo(getTime());
    }

    public Date getTime() {
        return time;
    }

    public AttendeeArrayList getTopLikers() {
        return topLikers;
    }

    /**
     * Gives null unless StringUtils.isUrl accepts the link.
     */
    public ParsedUri getLink() {
        return StringUtils.isUrl(linkUrl) ? new ParsedUri(linkUrl) : null;
    }
}
