/*
 * Wraps gallery configuration attributes and substitutes an empty set when none are given, so
 * showShare is false unless "show_share" is set true.
 */
package io.aida.plato.activities.galleries;

import io.aida.plato.model.Attributes;

import org.json.JSONObject;

public class GalleryOptions {

    private Attributes jsonConfig;

    public GalleryOptions(Attributes jsonConfig) {
        if (jsonConfig == null) {
            this.jsonConfig = new Attributes(new JSONObject());
        } else {
            this.jsonConfig = jsonConfig;
        }
    }

    public boolean showShare() {
        return jsonConfig.getBoolean("show_share", false);
    }
}
