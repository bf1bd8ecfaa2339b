/*
 * Venue information parsed from JSON: contact details, info tabs, map coordinates, cover images,
 * and an optional countdown date with its color. Every field is read once in the constructor, and
 * the getters return it unchanged.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class VenueDetails extends BaseModel {

    private final StringList cover;
    private final String email;
    private final String website;
    private final String identity;
    private final String phone;
    private final SectionList infoTabs;
    private final Double lat;
    private final Double lng;
    private final Date countdown;
    private final String countdownColor;

    public VenueDetails(JSONObject jsonObject) {
        super(jsonObject.toString());
        phone = JsonUtils.getString(jsonObject, "phone");
        email = JsonUtils.getString(jsonObject, "email");
        website = JsonUtils.getString(jsonObject, "website");
        identity = JsonUtils.getString(jsonObject, "identity");
        // The info tabs come from "info_tabs", with the fixed argument "info" handed to
        // SectionList.
        infoTabs = new SectionList(JsonUtils.getArray(jsonObject, "info_tabs"), "info");
        // The coordinates are kept as Double objects, as JsonUtils.getDouble returns them.
        lat = JsonUtils.getDouble(jsonObject, "lat");
        lng = JsonUtils.getDouble(jsonObject, "lng");
        cover = new StringList(JsonUtils.getArray(jsonObject, "cover"));
        // optDate returns the given null when no countdown date is available, and hasCountdown
        // then reports false.
        countdown = JsonUtils.optDate(jsonObject, "countdown", null);
        // countdown_color falls back to an empty string.
        countdownColor = JsonUtils.getString(jsonObject, "countdown_color", "");
    }

    public StringList getCover() {
        return cover;
    }

    public String getEmail() {
        return email;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getPhone() {
        return phone;
    }

    public SectionList getInfoTabs() {
        return infoTabs;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * True only when a countdown date was read; otherwise getCountdown returns null.
     */
    public boolean hasCountdown() {
        return countdown != null;
    }

    public Date getCountdown() {
        return countdown;
    }

    public String getCountdownColor() {
        return countdownColor;
    }
}
