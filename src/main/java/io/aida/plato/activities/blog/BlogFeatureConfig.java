/*
 * Reads on/off switches for blog display from a feature's attributes, each with its own default
 * when the key is missing.
 */
package io.aida.plato.activities.blog;

import io.aida.plato.model.Attributes;

import org.json.JSONObject;

public class BlogFeatureConfig {

    private Attributes settings;

    public BlogFeatureConfig(Attributes settings) {
        // A null settings object becomes empty attributes, so every getter then returns its
        // default: comments and likes on, sharing and user blogs off.
        if (settings == null) {
            this.settings  = new Attributes(new JSONObject());
        } else {
            this.settings = settings;
        }
    }

    public boolean showComments() {
        return this.settings.getBoolean("show_comments", true);
    }

    public boolean showLikes() {
        return this.settings.getBoolean("show_likes", true);
    }

    public boolean showShare() {
        return this.settings.getBoolean("show_share", false);
    }

    public boolean isUserBlogsEnabled() {
        return this.settings.getBoolean("is_user_blogs_enabled", false);
    }
}
