/*
 * Parses a named label with a value and two colour strings, and supplies a display text that falls
 * back to a localised placeholder.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.base.StringResolver;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

public class JobLabel extends BaseModel {
    private final String name;
    private final String value;
    private final String backgroundColor;
    private final String textBackground;

    public JobLabel(JSONObject src) {
        super(src.toString());
        name = JsonUtils.getString(src, "name");
        value = JsonUtils.getString(src, "value");
        // Both colours default to empty strings, not null.
        backgroundColor = JsonUtils.getString(src, "background_color", "");
        textBackground = JsonUtils.getString(src, "text_background", "");


    }

    public String getTextBackground() {
        return textBackground;
    }

    /**
     * An empty value is shown as whatever the resolver returns for the key "job.labels.no_data";
     * otherwise the raw value is returned.
     */
    public String getDisplayValue(StringResolver sp) {
        if (StringUtils.isEmpty(value)) {
            return sp.getString("job.labels.no_data");
        } else {
            return value;
        }
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getName() {
        return name;
    }
}
