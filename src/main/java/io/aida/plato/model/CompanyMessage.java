/*
 * Wraps one company message parsed from JSON so it can appear in feeds and conversation lists. The
 * constructor fills in defaults for absent nested objects, so likes, user and company are never
 * null after construction. Ordering, equality and the hash all rest on the message time, with
 * newer messages sorting first. Likers and users are always empty, and the unread count is always
 * zero.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;
import org.rics.india.R;

import io.aida.plato.components.feed.FeedItem;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

 public class CompanyMessage extends BaseModel implements Identifiable, Feedable, Comparable, FeedItem, ConversationItem {

    private final String id;
    private final String subject;
    private final String message;
    private final String imageUrl;
    private final LikeCounts likes;
    private final Date time;
    private final Attendee user;
    private final Company company;
    private final int commentCount;

    public CompanyMessage(JSONObject jsonObject) {
        super(jsonObject.toString());
        id = JsonUtils.getString(jsonObject, "id");
        subject = JsonUtils.getString(jsonObject, "subject");
        message = JsonUtils.getString(jsonObject, "message");
        imageUrl = JsonUtils.getString(jsonObject, "image_url");

        // When "likes" is absent, a {"count":0} object stands in, so the like count reads 0.
        JsonBuilder builder = new JsonBuilder();
        builder.put("count", 0);
        JSONObject likesObject = JsonUtils.get(jsonObject, "likes", builder.build());
        likes = new LikeCounts(likesObject);
        time = JsonUtils.getDate(jsonObject, "time");

        // An absent user or company becomes an empty JSON object, giving placeholder objects
        // instead of null.
        JSONObject userObject = JsonUtils.get(jsonObject, "user", new JSONObject());
        user = new Attendee(userObject);

        JSONObject companyObject = JsonUtils.get(jsonObject,"company", new JSONObject());
        company = new Company(companyObject);

        // Only the count is read from "comments"; a missing object defaults to a count of 0.
        JsonBuilder builderComments = new JsonBuilder();
        builderComments.put("count", 0);
        JSONObject commentObject = JsonUtils.get(jsonObject, "comments", builderComments.build());
        commentCount = JsonUtils.get(commentObject, "count", 0);
    }

    public String getMessage() {
        return message;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public String getText() {
        return user.getFirstName();
    }

    @Override
    public Date getCreatedAt() {
        return getEditedAt();
    }

    @Override
    public String getAuthorName() {
        return message;
    }

    // Newer messages sort first.
    @Override
    public int compareTo(Object other) {
        // Any argument that is not Identifiable throws instead of returning an order.
        if(!(other instanceof Identifiable)) {
            throw new RuntimeException("Incompatible comparison");
        } else {
            Identifiable post = (Identifiable)other;
            // If this time is before the other's, 1 is returned so the older message sorts after
            // the newer one. For example, a 10:00 message compared with an 11:00 one yields 1.
            return getEditedAt().equals(post.getEditedAt())?0:(getEditedAt().before(post.getEditedAt())?1:-1);
        }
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
    public boolean equals(Object object) {
        // Equality means the same edited time as another Identifiable, which matches hashCode,
        // since that also uses only the time.
        return object instanceof Identifiable && this.compareTo(object) == 0;
    }

    @Override
    public int hashCode() {
        return time == null ? 0 : time.hashCode();
    }

    @Override
    public String getIdentity() {
        return id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return subject;
    }

    @Override
    public AttendeeArrayList getUsers() {
        // Returns a new empty list on each call, so callers who add to it change nothing stored
        // here.
        return new AttendeeArrayList();
    }

    @Override
    public int getCommentCount2() {
        // Both comment-count methods return the same parsed value.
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

    public Company getCompany() {
        return company;
    }

    public Attendee getUser() {
        return user;
    }

    @Override
    public Attendee getOtherAttendee(String userId) {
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
        return "CompanyMessage";
    }
}
