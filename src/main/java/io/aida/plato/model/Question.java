/*
 * Represents a question parsed from JSON, shown as a FeedItem: title, time, asking user, id and
 * comment count. Its created and edited times are both the single "time" value. Its compareTo
 * orders questions newest first, and QuestionList relies on that order when it sorts.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;
import org.rics.india.R;

import io.aida.plato.components.feed.FeedItem;
import io.aida.plato.util.json.JsonUtils;

public class Question extends BaseModel implements FeedItem, Comparable<Question> {

    private final String title;
    private final Date time;
    private final Attendee user;
    private final String id;
    private final int commentCount;

    public Question(JSONObject json){
        super(json.toString());
        this.title = JsonUtils.getString(json, "title");
        this.time = JsonUtils.getDate(json, "time");
        // A missing "user" object gives an Attendee built from an empty JSON object, so getUser
        // does not return null for that reason.
        this.user = new Attendee(JsonUtils.optObject(json, "user", new JSONObject()));
        this.id = JsonUtils.getString(json, "id");
        // {"comments":{"count":3}} gives 3; a missing "comments" gives 0.
        this.commentCount = JsonUtils.getInt(JsonUtils.optObject(json, "comments", new JSONObject()), "count", 0);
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
    public String getText() {
        // Returns the asking user's full name as the feed text, while getAuthorName returns the
        // title.
        return this.user.getFullName();
    }

    @Override
    public Date getCreatedAt() {
        // There is no separate creation time. Both methods return the "time" value.
        return getEditedAt();
    }

    @Override
    public String getAuthorName() {
        return this.title;
    }

    @Override
    public Date getEditedAt() {
        return this.time;
    }

    public Date getTime(){
        return this.time;
    }

    @Override
    public String getImageUrl() {
        // No image URL is ever provided, and getPlaceHolder supplies a drawable resource instead.
        return null;
    }

    public int getPlaceHolder(){
        return R.drawable.profile_timeline;
    }

    @Override
    public String type() {
        return "Question";
    }

    public String getTitle(){
        return this.title;
    }

    public Attendee getUser(){
        return this.user;
    }

    // Newer questions sort first.
    @Override
    public int compareTo(Question question) {
        // Equal times compare as 0. Otherwise an earlier question returns 1 and so sorts after a
        // later one. For example, 10:00 compared with 11:00 gives 1. A null time makes this throw
        // NullPointerException.
        if(getEditedAt().equals(question.getEditedAt())){
            return 0;
        }
        return getEditedAt().before(question.getEditedAt()) ? 1 : -1;
    }
}
