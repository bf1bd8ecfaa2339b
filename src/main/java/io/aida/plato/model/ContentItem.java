/*
 * Parses one content entry: title, description, kind, id, audio, video and image URLs, a video id,
 * a position, a time and an optional Document. Items order by ascending position, which is the
 * order ContentItemList sorts them into.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ContentItem extends PositionedBase<ContentItem> {

    private final String title;
    private final String description;
    private final String id;
    private final String audioUrl;
    private final String videoUrl;
    private final String imageUrl;
    /**
     * Null when the JSON has no document object, so callers of getDocument must check for null.
     */
    private final Document document;
    private final int kind;
    private final Date time;
    private final int position;
    private final String videoId;

    public String getVideoId() {
        return videoId;
    }

    public Document getDocument() {
        return document;
    }

    public ContentItem(JSONObject data) {
        super(data.toString());
        title = JsonUtils.getString(data, "title");
        description = JsonUtils.getString(data, "description");
        kind = JsonUtils.getInt(data, "kind", 0);
        id = JsonUtils.getString(data, "id");
        videoUrl = JsonUtils.getString(data, "video_url", "");
        imageUrl = JsonUtils.getString(data, "image_url", "");
        // Only the audio URL gets a fixed non-empty default; the other URLs default to empty
        // strings.
        audioUrl = JsonUtils.getString(data, "audio_url", "https://cdn.example/statics/sample.mp3");
        videoId = JsonUtils.getString(data, "video_id", "");
        position = JsonUtils.getInt(data, "position", 0);
        time = JsonUtils.getDate(data, "time");
        // null is passed as the default, so an absent document gives no Document rather than one
        // built from empty data.
        JSONObject documentJSONObject = JsonUtils.optObject(data, "document", (JSONObject) null);
        document = documentJSONObject != null ? new Document(documentJSONObject) : null;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public Date getTime() {
        return time;
    }

    @Override
    public int compareTo(ContentItem contentItem) {
        // Gives ascending position. For example, 2 against 5 gives -3, so the item at position 2
        // comes first.
        return position - contentItem.position;
    }
}
