/*
 * Reads a spin wheel's content object into final fields. The entry-form position is kept as a raw
 * string and is only exposed through two yes/no checks.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The images and segment count of a spin wheel.
 */
public class SpinWheelContent extends BaseModel {
    private final String wheelImageUrl;
    private final String arrowUrl;
    private final int segmentCount;
    private final String formPosition;

    public SpinWheelContent(JSONObject json) {
        super(json.toString());
        this.wheelImageUrl = JsonUtils.getString(json, "wheel_image_url", "");
        this.arrowUrl = JsonUtils.getString(json, "arrow_url", "");
        // A missing "segment_count" gives 0.
        this.segmentCount = JsonUtils.getInt(json, "segment_count", 0);
        // When the entry form is shown: "first" (before the spin) or "after_spin".
        this.formPosition = JsonUtils.getString(json, "form_position", "");
    }

    public String getWheelImageUrl() {
        return wheelImageUrl;
    }

    public String getArrowUrl() {
        return arrowUrl;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    /**
     * isFormFirst and isFormAfterSpin are both false when "form_position" is missing or holds any
     * other value, and the match is case-sensitive.
     */
    public boolean isFormFirst() {
        return "first".equals(formPosition);
    }

    public boolean isFormAfterSpin() {
        return "after_spin".equals(formPosition);
    }
}
