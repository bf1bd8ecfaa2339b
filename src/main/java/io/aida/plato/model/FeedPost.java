/*
 * Model of a feed post parsed from JSON: title, content, cover images, creators, time, optional
 * location, like and comment counts, and top likers. Missing "likes" and "comments" objects are
 * replaced by defaults with a count of 0, so both counts are always available. Title and content
 * default to empty strings, and location is null when absent. The feed position is always reported
 * as 0.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

public class FeedPost extends PositionedBase<FeedPost> implements Feedable {
    private final String title;
    private final String content;
    private final StringList cover;
    private final String identity;
    private final AttendeeArrayList creators;
    private final Date time;
    private final LikeCounts likes;
    private final Place location;
    private final int commentCount;
    private final AttendeeArrayList topLikers;

    public FeedPost(JSONObject json) {
        super(json.toString());

        // Title and content fall back to "" rather than null.
        title = JsonUtils.getString(json, "title", "");
        content = JsonUtils.getString(json, "content", "");
        JSONArray coverArray = JsonUtils.getArray(json, "cover");
        cover = new StringList(coverArray);
        identity = JsonUtils.getString(json, "identity");
        JSONArray creatorList = JsonUtils.getArray(json, "creators");
        creators = new AttendeeArrayList(creatorList);
        time = JsonUtils.getDate(json, "time");

        // When "likes" is absent this {count: 0} object is used instead, so getLikeCount returns 0
        // rather than failing.
        JsonBuilder defaultLikes = new JsonBuilder();
        defaultLikes.put("count", 0);
        JSONObject likesJson = JsonUtils.optObject(json, "likes", defaultLikes.build());
        likes = new LikeCounts(likesJson);


        // Location is null when the key is absent; callers of getLocation must handle that.
        JSONObject locationJson = JsonUtils.optObject(json, "location", null);
        if (locationJson != null) {
            location = new Place(locationJson);
        } else {
            location = null;
        }

        // Same defaulting as likes: with no "comments" object, commentCount becomes 0.
        JsonBuilder defaultComments = new JsonBuilder();
        defaultComments.put("count", 0);
        JSONObject commentsJson = JsonUtils.optObject(json, "comments", defaultComments.build());
        commentCount = JsonUtils.getInt(commentsJson, "count", 0);

        JSONArray topLikersArray = JsonUtils.getArray(json, "top_likers");
        topLikers = new AttendeeArrayList(topLikersArray);
    }

    public Date getTime() {
        return time;
    }

    /**
     * Returns the first creator, or null when the post lists none.
     */
    public Attendee getFirstCreator() {
        if (creators.size() > 0) {
            return creators.get(0);
        } else {
            return null;
        }
    }


    /**
     * True only when at least one cover item exists.
     */
    public boolean hasCover() {
        return cover != null && cover.getItems().size() > 0;
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    public Place getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getCommentCount2() {
        return commentCount;
    }

    @Override
    public AttendeeArrayList getLikers() {
        return topLikers;
    }

    @Override
    public int getLikeCount() {
        return likes.getCount();
    }

    public String getContent() {
        return content;
    }

    public StringList getCover() {
        return cover;
    }

    @Override
    public int getPosition() {
        return 0;
    }

}
