/*
 * Reads the forum's post-composing flags from an Attributes object, where a missing key or null
 * attributes means the feature is enabled.
 */
package io.aida.plato.activities.forum;

import io.aida.plato.model.Attributes;

import org.json.JSONObject;

public class ForumPostSettings {
    private Attributes settings;

    public ForumPostSettings(Attributes attributes) {
        // Null attributes become an empty object, so both getters fall back to true.
        if (attributes == null) {
            JSONObject jsonObject = new JSONObject();
            settings = new Attributes(jsonObject);
        } else {
            settings = attributes;
        }
    }

    public boolean isPostImageEnabled() {
        return settings.getBoolean("post_image", true);
    }

    public boolean isPostTextEnabled() {
        return settings.getBoolean("post_text", true);
    }

    /**
     * False only when post_image and post_text are both explicitly set to false.
     */
    public boolean hasPostContent() {
        return isPostImageEnabled() || isPostTextEnabled();
    }
}
