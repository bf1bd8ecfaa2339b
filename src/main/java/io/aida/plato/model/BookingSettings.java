package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * Appointment slot settings: the slot lengths offered and how slots are shown.
 */
public class BookingSettings extends BaseModel {
    private final JSONArray slots;
    private final boolean showEndTime;
    private final boolean multipleDays;

    public BookingSettings(JSONObject json) {
        super(json.toString());
        this.slots = JsonUtils.getArray(json, "slots");
        this.showEndTime = JsonUtils.getBoolean(json, "always_show_end_time", false);
        this.multipleDays = JsonUtils.getBoolean(json, "allow_multiple_days", false);
    }

    /**
     * The offered slot lengths in minutes, in the order the server sends them.
     */
    public java.util.ArrayList<Integer> getSlots() {
        java.util.ArrayList<Integer> list = new java.util.ArrayList<>();
        for (int i = 0; i < slots.length(); i++) {
            list.add(slots.optInt(i));
        }
        return list;
    }

    public boolean alwaysShowsEndTime() {
        return showEndTime;
    }

    public boolean allowsMultipleDays() {
        return multipleDays;
    }

    /**
     * Whether accepted meetings offer a video call ("video_call_enabled").
     */
    public boolean isVideoCallEnabled() {
        return JsonUtils.getBoolean(JsonUtils.parseObject(toString()), "video_call_enabled", false);
    }
}
