/*
 * A feed update parsed from JSON with an identity, a time, an optional slideshow, an optional
 * local notification, and like and comment counts. It reports no likers and a position of 0.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

public class Update extends PositionedBase<Update> implements Feedable{
    private final String identity;
    private final Date time;
    private final Presentation slideshow;
    private final NotificationItem localNotification;
    private final LikeCounts likes;
    private final int commentCount;



    public Update(JSONObject data) {
        super(data.toString());

        // A missing identity becomes an empty string rather than null.
        this.identity = JsonUtils.getString(data, "identity","");
        this.time = JsonUtils.getDate(data, "time");
        // Looks up "slideshow" twice, once to test it and once to build from it; the field stays
        // null when the key is absent, and the same pattern applies to the local notification.
        this.slideshow = JsonUtils.optObject(data, "slideshow",(JSONObject) null) == null ? null : new Presentation(JsonUtils.optObject(data, "slideshow", (JSONObject) null));
        this.localNotification = JsonUtils.optObject(data, "local_notification",(JSONObject) null) == null ? null : new NotificationItem(JsonUtils.optObject(data, "local_notification", (JSONObject) null));
        final JsonBuilder likeCountBuilder = new JsonBuilder();
        final int defaultLikes = 0;
        likeCountBuilder.put("count", defaultLikes);
        // A missing "likes" object becomes one with count 0, so LikeCounts always gets data.
        final JSONObject likesData = JsonUtils.optObject(data,"likes", likeCountBuilder.build());
        this.likes = new LikeCounts(likesData);

        final JsonBuilder commentsBuilder = new JsonBuilder();
        commentsBuilder.put("count", 0);
        // The comment count comes from the nested "comments" object, and a missing object gives 0.
        this.commentCount = JsonUtils.getInt(JsonUtils.optObject(data, "comments",commentsBuilder.build()), "count", 0);
    }

    public Presentation getSlideshow() {
        return slideshow;
    }

    @Override
    public String getIdentity() {
        return this.identity;
    }


    @Override
    public int getCommentCount2() {
        return this.commentCount;
    }

    @Override
    public AttendeeArrayList getLikers() {
        // Returns a new empty list on every call.
        return new AttendeeArrayList();
    }

    @Override
    public int getLikeCount() {
        return likes.getCount();
    }

    public Date getTime() {
        return time;
    }

    public NotificationItem getLocalNotification() {
        return localNotification;
    }

    @Override
    public int getPosition() {
        // Returns 0 for every update, whatever the JSON holds.
        return 0;
    }
}
