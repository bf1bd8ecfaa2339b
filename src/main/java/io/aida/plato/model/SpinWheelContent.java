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

    public SpinWheelContent(JSONObject json) {
        super(json.toString());
        this.wheelImageUrl = JsonUtils.getString(json, "wheel_image_url", "");
        this.arrowUrl = JsonUtils.getString(json, "arrow_url", "");
        this.segmentCount = JsonUtils.getInt(json, "segment_count", 0);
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
}
