/*
 * Models a comment on a post, parsed once from JSON into final fields, with the author wrapped as
 * an Attendee. equals, hashCode and getIdentity all come from the id. Ordering comes from the
 * comment's time, which also serves as both its created and its edited date.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;
import org.rics.india.R;

import io.aida.plato.util.json.JsonUtils;

/**
 * Comment parsed from JSON. A missing "text" becomes "", and each missing vote count becomes 0.
 */
public class PostComment extends BaseModel implements Identifiable , io.aida.plato.model.HasIdentity {

    private final String id;
    private final Attendee user;
    private final String text;
    private final Date time;
    private final int upVotes;
    private final int downVotes;
    private final int netVotes;

    public PostComment(JSONObject jsonObject) {
        super(jsonObject.toString());
        this.text = JsonUtils.get(jsonObject, "text", "");
        this.id = JsonUtils.getString(jsonObject, "id");
        // A missing "user" object becomes an Attendee built from an empty JSONObject, so getUser
        // is not null for a parsed comment.
        this.user = new Attendee(JsonUtils.get(jsonObject, "user", new JSONObject()));
        this.upVotes = JsonUtils.get(jsonObject, "up_votes", 0);
        this.downVotes = JsonUtils.get(jsonObject, "down_votes", 0);
        this.netVotes = JsonUtils.get(jsonObject, "net_votes", 0);
        this.time = JsonUtils.getDate(jsonObject, "time");
    }

    public Attendee getUser() {
        return user;
    }

    @Override
    public String getText() {
        return user.getFullName();
    }

    @Override
    public Date getCreatedAt() {
        return getEditedAt();
    }

    @Override
    public String getAuthorName() {
        return text;
    }

    @Override
    public int compareTo(Object another) {
        if (!(another instanceof PostComment)) {
            throw new RuntimeException("Incompatible comparison");
        }
        PostComment that = (PostComment) another;
        // Sorts newest first: when this time is before the other's it returns 1. For example, a
        // comment from 10:00 sorts after one from 11:00, and equal times give 0.
        return this.getEditedAt().equals(that.getEditedAt()) ? 0 : this.getEditedAt().before(that.getEditedAt()) ? 1 : -1;
    }

    @Override
    public Date getEditedAt() {
        return time;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (getId() != null && o instanceof PostComment) {
            return getId().equals(((PostComment) o).getId());
        } else {
            return false;
        }

    }

    @Override
    public String getIdentity() {
        return getId();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Falls back to BaseModel's hash when id is null; in that case equals accepts only the
        // same instance.
        return id != null ? id.hashCode() : super.hashCode();
    }

    public int getNetVotes() {
        return netVotes;
    }

    public String getBody() {
        return text;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public String type() {
        return "Comment";
    }
}
