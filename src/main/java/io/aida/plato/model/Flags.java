/*
 * Reads the mandatory and visible flags from JSON.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class Flags extends BaseModel {

    private final boolean mandatory;
    private final boolean visible;

    public Flags(JSONObject json) {
        super(json.toString());

        // Either flag is false when its key is absent.
        mandatory = JsonUtils.getBoolean(json, "mandatory", false);

        visible = JsonUtils.getBoolean(json, "visible", false);
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isVisible() {
        return visible;
    }
}
