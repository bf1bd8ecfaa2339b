/*
 * Records one location reading parsed from JSON, with its time, latitude and longitude. Its values
 * are only set in the constructor and there are no getters.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class LocationPing extends BaseModel{
    private final Date time;
    private final Double lat;
    private final Double lng;
    
    public LocationPing(JSONObject json) {
        super(json.toString());
        this.time = JsonUtils.getDate(json, "time");
        // The coordinates are stored as boxed Double values, read under the keys "lat" and "lng".
        this.lat = JsonUtils.getDouble(json, "lat");
        this.lng = JsonUtils.getDouble(json, "lng");
    }
}
