/*
 * Parses a feature section: a heading, a cover list of strings from "cover", and the widget slots
 * from "feature_widgets".
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class FeatureSection extends BaseModel {

    private final String heading;
    private final StringList cover;
    private final FeatureSlotList featureWidgets;

    public FeatureSection(JSONObject json) {
        super(json.toString());
        // Both arrays are read through JsonUtils.getArray and turned into lists once here. The
        // getters then return those same list objects.
        cover = new StringList(JsonUtils.getArray(json, "cover"));
        heading = JsonUtils.getString(json, "heading");
        featureWidgets = new FeatureSlotList(JsonUtils.getArray(json, "feature_widgets"));
    }

    public String getHeading() {
        return heading;
    }

    public StringList getCover() {
        return cover;
    }

    public FeatureSlotList getFeatureWidgets() {
        return featureWidgets;
    }
}
