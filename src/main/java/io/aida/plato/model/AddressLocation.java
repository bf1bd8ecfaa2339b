/*
 * Parses an address JSON object into its text address and optional latitude and longitude. The
 * coordinates are nullable Doubles, so an absent coordinate stays distinct from a zero one.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class AddressLocation extends BaseModel {

    private final String address;
    private final Double lat;
    private final Double lng;

    public AddressLocation(JSONObject object) {
        super(object.toString());
        address = JsonUtils.getString(object, "address");
        lat = JsonUtils.getDouble(object, "lat");
        lng = JsonUtils.getDouble(object, "lng");
    }

    public Double getLng() {
        return lng;
    }

    /**
     * A location counts as having coordinates only when both were present; one alone gives false.
     */
    public boolean hasCoordinates() {
        return lat != null && lng != null;
    }

    public String getAddress() {
        return address;
    }

    public Double getLat() {
        return lat;
    }
}
