package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A spin wheel of the spinwheel module and its content.
 */
public class SpinWheel extends BaseModel {
    private final String id;
    private final SpinWheelContent content;

    public SpinWheel(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        // Null without a "content" object: the load callback then leaves the images alone.
        JSONObject content = JsonUtils.optObject(json, "content", (JSONObject) null);
        this.content = content == null ? null : new SpinWheelContent(content);
    }

    public String getId() {
        return id;
    }

    public SpinWheelContent getContent() {
        return content;
    }

    public SpinWheel() {
        this(new JSONObject());
    }
}
