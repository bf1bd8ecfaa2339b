/*
 * Wraps optional settings attributes and answers whether contact export is enabled by reading the
 * is_export_enabled flag.
 */
package io.aida.plato.activities.my_contacts;

import io.aida.plato.model.Attributes;

import org.json.JSONObject;

public class ContactExportSettings {

    private Attributes settings;

    public ContactExportSettings(Attributes settings) {
        // A null settings object is replaced by empty attributes, so isExportEnabled falls back to
        // false instead of failing.
        if (settings == null) {
            this.settings = new Attributes(new JSONObject());
        } else {
            this.settings = settings;
        }
    }

    public boolean isExportEnabled() {
        return settings.getBoolean("is_export_enabled", false);
    }
}
