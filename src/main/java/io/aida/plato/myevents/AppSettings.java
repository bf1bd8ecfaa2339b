/*
 * Wraps an Attributes config and reads three boolean flags from it by key, passing each one a
 * fallback value.
 */
package io.aida.plato.myevents;

import io.aida.plato.model.Attributes;

import org.json.JSONObject;

public class AppSettings {
    private Attributes attributes;

    public AppSettings(Attributes config) {
        // A null config becomes an empty JSON object, so the getters fall back to false, false and
        // true.
        if (config == null) {
            this.attributes = new Attributes(new JSONObject());
        } else {
            this.attributes = config;
        }
    }

    public boolean isAutoloadFirst() {
        return attributes.getBoolean("autoload_first", false);
    }

    public boolean canCreateApp() {
        return attributes.getBoolean("can_create_app", false);
    }

    public boolean showSearch() {
        return attributes.getBoolean("show_search", true);
    }

}
