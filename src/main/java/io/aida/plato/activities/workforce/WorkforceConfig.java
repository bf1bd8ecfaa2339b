/*
 * Reads workforce feature settings from Attributes, each with a fixed default. Null attributes are
 * replaced by an empty object, so every getter then returns its default.
 */
package io.aida.plato.activities.workforce;

import org.json.JSONObject;

import io.aida.plato.model.Attributes;

public class WorkforceConfig {

    private Attributes data;

    public WorkforceConfig(Attributes attributes) {
        if (attributes == null) {
            this.data = new Attributes(new JSONObject());
        } else {
            this.data = attributes;
        }
    }

    /**
     * Customer job creation and time display default to on, offline transitions default to off,
     * and the support phone defaults to an empty string.
     */
    public Boolean canCreateJob() {
        return data.getBoolean("can_customer_create_job", true);
    }

    public Boolean showTime() {
        return data.getBoolean("show_time", true);
    }

    public Boolean offlineTransitions() {
        return data.getBoolean("offline_transitions", false);
    }

    public String supportPhone() {
        return data.getString("support_phone", "");
    }
}
