/*
 * Represents one private message parsed from JSON and exposed through several feed and
 * conversation interfaces. The constructor reads identity, text, image URL and time, and builds
 * the sender as an Attendee from the user object. It reads the like and comment counts from nested
 * objects, putting {count: 0} in place of either one when absent, so both counts default to zero.
 * Ordering and equality go by the time value: newer messages sort first, and two messages with the
 * same time compare equal. Methods needed only by the interfaces return empty lists, null or zero.
 */
package io.aida.plato.model;

import java.util.Date;

import io.aida.plato.components.feed.FeedItem;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;
import org.rics.india.R;

public class PrivateMessage extends BaseModel implements Identifiable, Feedable, Comparable, FeedItem, ConversationItem {

    private final String identity;
    private final LikeCounts likes;
    private final Date time;

    private final Attendee user;
    private final int commentCount;
    private final String text;
    private final String userIdentity;
    private final String imageUrl;

    public PrivateMessage(JSONObject jsonObject) {
        super(jsonObject.toString());
        this.identity = JsonUtils.getString(jsonObject, "identity");
        this.text = JsonUtils.getString(jsonObject, "text");
        this.imageUrl = JsonUtils.getString(jsonObject, "image_url");
        this.userIdentity = JsonUtils.getString(jsonObject, "identity");
        // A default likes object with count 0 is built, so LikeCounts always gets an object even
        // when the message has no likes key.
        JsonBuilder likesBuilder = new JsonBuilder();
        likesBuilder.put("count", 0);
        this.likes = new LikeCounts(JsonUtils.get(jsonObject, "likes", likesBuilder.build()));
        this.time = JsonUtils.getDate(jsonObject, "time");
        this.user = new Attendee(JsonUtils.get(jsonObject, "user", new JSONObject()));
        JsonBuilder json = new JsonBuilder();
        json.put("count", 0);
        // Reads comments.count. When comments is absent, the {count: 0} default yields 0, and a
        // comments object without a count also yields 0.
        this.commentCount = JsonUtils.get(JsonUtils.get(jsonObject, "comments", json.build()), "count", 0);
    }

    @Override
    public String getText() {
        return user.getFirstName();
    }

    @Override
    public Date getCreatedAt() {
        // Creation and edit times are the same single time value.
        return getEditedAt();
    }

    @Override
    public String getAuthorName() {
        return text;
    }

    @Override
    public int compareTo(Object another) {
        if (!(another instanceof Identifiable)) {
            throw new RuntimeException("Incompatible comparison");
        }
        Identifiable that = (Identifiable) another;
        // Sorts newest first. For example, a message at 10:00 compared with one at 11:00 is before
        // it, so the result is 1 and the later message sorts first. A non-Identifiable argument
        // throws.
        return this.getEditedAt().equals(that.getEditedAt()) ? 0 : this.getEditedAt().before(that.getEditedAt()) ? 1 : -1;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public Date getEditedAt() {
        return time;
    }

    @Override
    public boolean equals(Object other) {
        boolean identical = other instanceof Identifiable;
        // Equality holds for any Identifiable with the same edited time, so two messages stamped
        // with the same instant are equal.
        return identical && compareTo(other) == 0;
    }

    @Override
    public String getIdentity() {
        return userIdentity;
    }

    @Override
    public String getId() {
        return identity;
    }

    @Override
    public String getTitle() {
        return text;
    }

    @Override
    public AttendeeArrayList getUsers() {
        return new AttendeeArrayList();
    }

    @Override
    public int getCommentCount2() {
        return commentCount;
    }

    @Override
    public AttendeeArrayList getLikers() {
        return new AttendeeArrayList();
    }

    @Override
    public int getLikeCount() {
        return likes.getCount();
    }

    public Attendee getUser() {
        return user;
    }

    @Override
    public Attendee getOtherAttendee(String identity) {
        return null;
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public int getUnreadCount() {
        return 0;
    }

    @Override
    public String type() {
        return "PrivateMessage";
    }

}
