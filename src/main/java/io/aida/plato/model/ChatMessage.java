/*
 * Holds one chat message read from JSON. Id, text and author id fall back to an empty string, and
 * the creation time is read as a Date. Messages order by creation time, and compareTo returns 0
 * when either time is null.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A message of a chat conversation.
 */
public class ChatMessage extends BaseModel implements Comparable<ChatMessage> {
    private final String id;
    private final String text;
    private final String authorId;
    private final Date createdAt;

    public ChatMessage(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        this.text = JsonUtils.getString(json, "text", "");
        this.authorId = JsonUtils.getString(json, "author_id", "");
        this.createdAt = JsonUtils.getDate(json, "created_at");
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getAuthorId() {
        return authorId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public int compareTo(ChatMessage other) {
        // Checking both sides first means compareTo never calls compareTo on a null date.
        if (createdAt == null || other.createdAt == null) {
            return 0;
        }
        return createdAt.compareTo(other.createdAt);
    }
}
