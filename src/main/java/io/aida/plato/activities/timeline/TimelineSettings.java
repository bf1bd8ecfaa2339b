/*
 * Read-only view of a timeline feature's attributes, where each getter returns the stored value or
 * its default.
 */
package io.aida.plato.activities.timeline;

import io.aida.plato.model.Attributes;

import org.json.JSONObject;

public class TimelineSettings {

    /**
     * Never null after construction.
     */
    private Attributes values;

    public TimelineSettings(Attributes values) {
        // Null attributes become an empty JSON object, so every getter falls back to its default
        // instead of failing.
        if (values == null) {
            this.values = new Attributes(new JSONObject());
        } else {
            this.values = values;
        }
    }

    public boolean isShowComments() {
        return values.getBoolean("show_comments", true);
    }

    public boolean isShowLikes() {
        return values.getBoolean("show_likes", true);
    }

    public int getMaxVideoLength() {
        return values.getInt("max_video_length", 30);
    }

    public boolean isPostImage() {
        return  values.getBoolean("post_image", true);
    }

    public boolean isPostPrivateMessage() {
        return values.getBoolean("post_private_message", false);
    }

    public boolean isPostText() {
        return  values.getBoolean("post_text", true);
    }

    public boolean isPostVideo() {
        return  values.getBoolean("post_video", false);
    }

    public boolean isShowShare() {
        return values.getBoolean("show_share", true);
    }

    /**
     * True if any kind of post is enabled; with no attributes it is true, since post_image and
     * post_text default to true.
     */
    public boolean canPost() {
        return isPostImage() || isPostText() || isPostPrivateMessage() || isPostVideo();
    }

    public boolean isShowProfileCard() {
        return values.getBoolean("show_profile_card", true);
    }

}
