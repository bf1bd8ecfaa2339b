/*
 * A timeline post parsed from JSON with text, title, media URLs, author, like and comment counts,
 * votes and top likers. Its "identity" string serves as both id and identity and decides equality.
 * Ordering puts the most recently edited posts first, and filtering divides posts into image posts
 * and plain posts.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;
import org.rics.india.R;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

public class TimelinePost extends BaseModel implements Identifiable, Feedable, Typed, HasIdentity {
    private  final String text;
    private final String title;
    private  final String imageUrl;
    private final String videoUrl;
    private final String identity;
    private final String featureSelectionId;
    private final LikeCounts likes;
    private final Date time;
    private final Date updatedTime;
    private final Attendee user;
    private final int commentCount;
    private final int upVotes;
    private final int downVotes;
    private final int netVotes;
    private final AttendeeArrayList topLikers;


    public TimelinePost(JSONObject data) {
        super(data.toString());

        this.text = JsonUtils.getString(data, "text");
        this.title = JsonUtils.getString(data, "title", "");
        this.imageUrl = JsonUtils.getString(data, "image_url");
        this.videoUrl = JsonUtils.getString(data, "video_url");

        this.identity = JsonUtils.getString(data, "identity");
        this.featureSelectionId = JsonUtils.getString(data, "feature_selection_id", "");

        JsonBuilder builder = new JsonBuilder();
        builder.put("count", 0);
        // A missing "likes" object is replaced by one with count 0, so LikeCounts always gets
        // data.
        JSONObject likesData = JsonUtils.optObject(data, "likes", builder.build());

        this.likes = new LikeCounts(likesData);

        this.time = JsonUtils.getDate(data, "time");
        this.updatedTime = JsonUtils.getDate(data, "updated_time");
        // A missing user becomes an Attendee built from an empty object, so getUser does not
        // return null.
        JSONObject userData = JsonUtils.optObject(data, "user", new JSONObject());
        this.user = new Attendee(userData);
        JsonBuilder commentsBuilder = new JsonBuilder();
        commentsBuilder.put("count", 0);

        // The count is read from the nested "comments" object, and a missing object falls back to
        // a count of 0.
        this.commentCount = JsonUtils.getInt(JsonUtils.optObject(data, "comments", commentsBuilder.build()), "count", 0);

        this.upVotes = JsonUtils.getInt(data, "up_votes", 0);
        this.downVotes = JsonUtils.getInt(data, "down_votes", 0);
        this.netVotes = JsonUtils.getInt(data, "net_votes", 0);



        this.topLikers = new AttendeeArrayList(JsonUtils.getArray(data, "top_likers"));


    }

    public int getNetVotes() {
        return netVotes;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public String getText() {
        return this.user.getFirstName();
    }

    @Override
    public Date getCreatedAt() {
        return this.time;
    }

    @Override
    public String getAuthorName() {
        return text;
    }

    @Override
    public int compareTo(Object another) {
        // Any argument that is not an Identifiable makes the comparison throw instead of returning
        // a value.
        if(! (another instanceof Identifiable)){
            throw new RuntimeException("Incompatible comparison");
        }

        Identifiable anotherPost = (Identifiable)another;

        // Compares updated times, not creation times. Example: a post edited at 10:00 against one
        // edited at 09:00 returns -1, so the 10:00 post sorts first.
        if(getEditedAt().equals(anotherPost.getEditedAt())){
            return 0;
        }

        // Most recently edited posts come first.
        return getEditedAt().before(anotherPost.getEditedAt()) ? 1 : -1;
    }

    @Override
    public String getImageUrl() {


      return this.imageUrl;

    }

    @Override
    public Date getEditedAt() {
        return updatedTime;
    }

    @Override
    public boolean equals(Object object){
        // A post with a null identity equals nothing, not even itself.
        if(! (object instanceof Identifiable) ||
                this.getId() == null){
            return false;
        }

        // The other object only has to be an Identifiable with the same id, so a post can equal an
        // object of another Identifiable type.
        return this.getId().equals(((Identifiable) object).getId());
    }

    @Override
    public String getIdentity() {
        return this.identity;
    }

    @Override
    public String getId() {
        return this.identity;
    }

    public String getTitle() {
        return this.title;
    }
    @Override
    public int getCommentCount2() {
        return this.commentCount;
    }

    @Override
    public AttendeeArrayList getLikers() {
        return this.topLikers;
    }

    @Override
    public int getLikeCount() {
        return likes.getCount();
    }

    public Attendee getUser() {
        return user;
    }

    public String getFeatureSelectionId() {
        return featureSelectionId;
    }

    @Override
    public String type() {
        return "Post";
    }

    @Override
    public boolean matchesFilter(String filter) {
        // A post with a non-empty image URL matches only the filter "image"; every other post
        // matches only "Post". A null filter throws a NullPointerException.
        if(StringUtils.isNotEmpty(this.imageUrl)){
            return filter.equals("image");
        }

       return filter.equals("Post");
    }
}
