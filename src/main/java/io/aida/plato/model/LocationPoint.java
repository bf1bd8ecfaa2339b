/*
 * Reads one route point from JSON: a time, a location id and coordinates.
 */
package io.aida.plato.model;

import java.util.Date;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class LocationPoint extends BaseModel {

    private final Date time;
    private final String locationId;
    private final Double lat;
    private final Double lng;

    /**
     * Time, lat and lng are stored, but only locationId has a getter.
     */
    public LocationPoint(JSONObject json) {
        super(json.toString());
        time = JsonUtils.getDate(json, "time");
        locationId = JsonUtils.getString(json, "location_id");
        lat = JsonUtils.getDouble(json, "lat");
        lng = JsonUtils.getDouble(json, "lng");
    }

    public String getLocationId() {
        return locationId;
    }
}
