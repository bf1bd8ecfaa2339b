/*
 * Model of an Instagram post parsed from JSON for display in a feed. It holds post text, image,
 * poster name and avatar, publish flag, time, and like and comment counts. Missing like and
 * comment objects default to a count of 0. compareTo orders items newest first by the post time,
 * and equals compares the toString text of two posts.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;
import org.rics.india.R;

import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

public class InstagramPost extends BaseModel implements Identifiable, Feedable {
    private final String text;
    private final String imageUrl;
    private final String featureSelectionId;
    private final String tagId;
    private final String identity;
    private final String id;
    private final String socialId;
    private final String user;
    private final Boolean isPublished;
    private final String userImageUrl;
    private final LikeCounts likes;
    private final Date time;
    private final int commentCount;

    public InstagramPost(JSONObject json) {
        super(json.toString());

        text = JsonUtils.getString(json, "text");
        imageUrl = JsonUtils.getString(json, "image_url");
        featureSelectionId = JsonUtils.getString(json, "feature_selection_id");
        tagId = JsonUtils.getString(json, "tag_id");
        identity = JsonUtils.getString(json, "identity");
        id = JsonUtils.getString(json, "id");
        socialId = JsonUtils.getString(json, "social_id");
        user = JsonUtils.getString(json, "user");
        // A missing "is_published" counts as false, so isUnpublished returns true for such posts.
        isPublished = JsonUtils.getBoolean(json, "is_published", false);
        userImageUrl = JsonUtils.getString(json, "user_image_url");

        // When "likes" is absent, a {count: 0} object is used so getLikeCount returns 0.
        JsonBuilder defaultLikes = new JsonBuilder();
        defaultLikes.put("count", 0);
        JSONObject likesJson = JsonUtils.optObject(json, "likes", defaultLikes.build());
        likes = new LikeCounts(likesJson);

        time = JsonUtils.getDate(json, "time");

        // Same defaulting for comments; both comment-count methods return this value.
        JsonBuilder defaultComments = new JsonBuilder();
        defaultComments.put("count", 0);
        JSONObject commentsJson = JsonUtils.optObject(json, "comments", defaultComments.build());
        commentCount = JsonUtils.getInt(commentsJson, "count", 0);
    }

    /**
     * onShow and onHide are empty hooks with no effect.
     */
    public void onShow() {

    }

    public void onHide() {
    }



    public String getSocialId() {
        return socialId;
    }


    public String getTagId() {
        return tagId;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public boolean isUnpublished() {
        return !isPublished;
    }

    @Override
    public String getText() {
        return user;
    }
    /**
     * Created and edited times are the same value, both read from the "time" key.
     */
    @Override
    public Date getCreatedAt() {
        return getEditedAt();
    }

    @Override
    public String getAuthorName() {
        return text;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Sorts newest first: an earlier post returns 1. For example, this at 10:00 and other at 11:00
     * gives 1, so this one sorts after. A non-Identifiable argument throws RuntimeException.
     */
    @Override
    public int compareTo(Object obj) {
        if (!(obj instanceof Identifiable)) {
            throw new RuntimeException("Incompatible comparison");
        }

        Identifiable other = (Identifiable) obj;
        if (getEditedAt().equals(other.getEditedAt())) {
            return 0;
        } else if (getEditedAt().before(other.getEditedAt())) {
            return 1;
        } else {
            return -1;
        }
    }


    @Override
    public Date getEditedAt() {
        return time;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InstagramPost) {
            return this.toString().equals(obj.toString());
        } else {
            return false;
        }
    }

    @Override
    public String getIdentity() {
        return identity;
    }



    /**
     * Fallback avatar drawable used for the poster image.
     */
    public int getDefaultAvatarRes() {
        return R.drawable.profile_default;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getCommentCount2() {
        return commentCount;
    }

    @Override
    public int getCommentCount() {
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

    @Override
    public String type() {
        return "instagram";
    }

    public String getFeatureSelectionId() {
        return featureSelectionId;
    }

    public Boolean getPublished() {
        return isPublished;
    }
}
