/*
 * Reads attendance options from an Attributes map through typed getters, and each getter falls
 * back to a default when its key is absent. A null map is replaced by an empty one in the
 * constructor, so every getter can read without a null check and then returns only its default.
 */
package io.aida.plato.attendance;

import io.aida.plato.model.Attributes;

import org.json.JSONObject;

public class AttendanceSettings {

    private Attributes settings;

    public AttendanceSettings(Attributes settings) {
        if (settings == null) {
            this.settings = new Attributes(new JSONObject());
        } else {
            this.settings = settings;
        }
    }

    public boolean canCheckinLocations() {
        return settings.getBoolean("can_checkin_locations", false);
    }

    public boolean isTrackingEnabled() {
        // Tracking defaults to on, while check-in at locations defaults to off.
        return settings.getBoolean("enable_tracking", true);
    }

    public String punchInAfterTime() {
        return settings.getString("punch_in_after_time", "");
    }

    public String punchInBeforeTime() {
        return settings.getString("punch_in_before_time", "");
    }

    public String punchOutAfterTime() {
        return settings.getString("punch_out_after_time", "");
    }

    public String punchOutBeforeTime() {
        return settings.getString("punch_out_before_time", "");
    }

    public int getTrackingFrequency() {
        return settings.getInt("tracking_frequency", 15);
    }
}
