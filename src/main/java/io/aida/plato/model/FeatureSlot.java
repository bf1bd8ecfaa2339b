/*
 * Ties a slot position to the id of a selected site feature, both read from JSON.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class FeatureSlot extends PositionedBase<FeatureSlot> {

    private final int position;
    private final SiteFeature featureSelection;

    public FeatureSlot(JSONObject jsonObject) {
        super(jsonObject.toString());
        this.position = JsonUtils.get(jsonObject, "position", 0);
        // A missing "feature_selection" gives a SiteFeature built from an empty object.
        this.featureSelection = new SiteFeature(JsonUtils.get(jsonObject, "feature_selection", new JSONObject()));
    }

    @Override
    public int getPosition() {
        return position;
    }

    /**
     * Delegates to the wrapped SiteFeature, whose id comes from the feature_selection object.
     */
    public String getFeatureId() {
        return featureSelection.getId();
    }

    @Override
    public int compareTo(FeatureSlot another) {
        // Orders slots by ascending position using subtraction. For example, positions 2 and 5
        // give -3, so slot 2 sorts first.
        return this.position - another.position;
    }
}
