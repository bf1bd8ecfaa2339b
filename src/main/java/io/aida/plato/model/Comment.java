/*
 * Wraps one comment object from JSON as a feed entry: text, images, author, ids, publish flag,
 * like count and reply count. Absent "likes" and "comments" objects are replaced by a built
 * {"count": 0} object, so both counts read as 0. Creation and edit time are the same "time" value,
 * which also orders comments, newest first.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;
import org.rics.india.R;

import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

public class Comment extends BaseModel implements Identifiable, Feedable {

    private final String text;
    private final String imageUrl;
    private final String identity;
    private final String id;
    private final String user;
    private final String userImageUrl;
    private final String featureSelectionId;
    private final String socialId;
    private final String tagId;
    private final Boolean published;
    private final LikeCounts likes;
    private final Date time;
    private final int commentCount;

    public Comment(JSONObject object) {
        super(object.toString());
        text = JsonUtils.getString(object, "text");
        imageUrl = JsonUtils.getString(object, "image_url");
        identity = JsonUtils.getString(object, "identity");
        id = JsonUtils.getString(object, "id");
        user = JsonUtils.getString(object, "user");
        userImageUrl = JsonUtils.getString(object, "user_image_url");
        featureSelectionId = JsonUtils.getString(object, "feature_selection_id");
        socialId = JsonUtils.getString(object, "social_id");
        tagId = JsonUtils.getString(object, "tag_id");
        // A missing "is_published" reads as false, so isUnpublished is true for such comments.
        published = JsonUtils.getBoolean(object, "is_published", false);
        // This default object means LikeCounts always receives an object, and the like count is 0
        // when "likes" is absent.
        JsonBuilder likesBuilder = new JsonBuilder();
        likesBuilder.put("count", 0);
        JSONObject likesJson = JsonUtils.optObject(object, "likes", likesBuilder.build());
        likes = new LikeCounts(likesJson);
        time = JsonUtils.getDate(object, "time");
        JsonBuilder commentsBuilder = new JsonBuilder();
        commentsBuilder.put("count", 0);
        JSONObject commentsJson = JsonUtils.optObject(object, "comments", commentsBuilder.build());
        // The reply count is the nested "comments" object's "count", and it falls back to 0 at
        // either level.
        commentCount = JsonUtils.getInteger(commentsJson, "count", 0);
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
        return !published;
    }

    @Override
    public String getAuthorName() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        // No separate creation time is parsed; both dates are the single "time" field.
        return getEditedAt();
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int compareTo(Object object) {
        if (object instanceof Identifiable) {
            // Returns 1 when this comment is earlier, so later comments sort first. For example,
            // this comment at 10:00 and the other at 11:00 gives 1, and this one sorts after it;
            // equal times give 0. An argument that is not Identifiable throws RuntimeException.
            return getEditedAt().equals(((Identifiable) object).getEditedAt()) ? 0 : getEditedAt().before(((Identifiable) object).getEditedAt()) ? 1 : -1;
        } else {
            throw new RuntimeException("Incompatible comparison");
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
    public boolean equals(Object o) {
        if (o instanceof Comment) {
            // Two comments are equal exactly when their toString results match.
            return this.toString().equals(o.toString());
        } else {
            return false;
        }
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public int getCommentCount2() {
        // Returns the same count as getCommentCount.
        return commentCount;
    }

    @Override
    public AttendeeArrayList getLikers() {
        // Returns a fresh empty list on each call, because a comment carries only a like count and
        // no likers.
        return new AttendeeArrayList();
    }

    @Override
    public int getLikeCount() {
        return likes.getCount();
    }

    public String getFeatureSelectionId() {
        return featureSelectionId;
    }

    public Boolean getPublished() {
        return published;
    }

    public int getDefaultAvatar() {
        return R.drawable.profile_default;
    }

    @Override
    public String type() {
        // Every comment reports this same type string.
        return "twitter";
    }
}
