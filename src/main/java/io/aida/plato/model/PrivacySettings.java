/*
 * Keeps the raw config JSON and answers four visibility questions, each from one key.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class PrivacySettings extends BaseModel {

    private JSONObject json;

    public PrivacySettings(JSONObject json) {
        super(json.toString());
        this.json = json;
    }

    /**
     * Each check reads the stored JSON on every call. It is true only when the value is exactly
     * "everyone"; a missing key falls back to "noone", giving false, and any other value also
     * gives false.
     */
    public boolean showsEmail() {
        return JsonUtils.getString(json, "show_email", "noone").equals("everyone");
    }

    public boolean showsPhone() {
        return JsonUtils.getString(json, "show_phone", "noone").equals("everyone");
    }

    public boolean showsRequestMeeting() {
        return JsonUtils.getString(json, "show_request_meeting", "noone").equals("everyone");
    }

    public boolean showsAssistantPhone() {
        return JsonUtils.getString(json, "show_assistant_phone", "noone").equals("everyone");
    }
}
