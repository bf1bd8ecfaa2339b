/*
 * Turns one attendance JSON record into an immutable header (item, route and the two punch times)
 * plus two lists: location pings from "location" and route points from "route_locations". The raw
 * JSON text goes to the superclass first, and the two lists are then built in array order. The two
 * getters that end in Json rebuild JSON arrays from those lists, and getKey exposes item_id as the
 * record's key.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.List;

import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Attendance extends Item {

    private final String itemId;
    private final String routeId;
    private final String punchInTime;
    private final String punchOutTime;
    /**
     * These fields are not final, but no method here reassigns them, and the getters hand out the
     * lists themselves rather than copies.
     */
    private List<LocationPing> locations;
    private List<LocationPoint> routeLocations;

    public Attendance(JSONObject json) {
        super(json.toString());

        itemId = JsonUtils.getString(json, "item_id");

        routeId = JsonUtils.getString(json, "route_id");

        JSONArray location = JsonUtils.getArray(json, "location");
        JSONArray routeLocations = JsonUtils.getArray(json, "route_locations");

        punchInTime = JsonUtils.getString(json, "punch_in_time");

        punchOutTime = JsonUtils.getString(json, "punch_out_time");

        locations = new ArrayList<LocationPing>();
        // One LocationPing is built per array element, in array order.
        for (int i = 0; i< location.length(); i++) {
            locations.add(new LocationPing(JsonUtils.getJSONObject(location, i)));
        }

        this.routeLocations = new ArrayList<LocationPoint>();
        for (int i = 0; i < routeLocations.length(); i++) {
            this.routeLocations.add(new LocationPoint(JsonUtils.getJSONObject(routeLocations, i)));
        }
    }

    public List<LocationPing> getLocations() {
        return locations;
    }

    /**
     * Round-trips each ping through its toString() text back into a JSONObject, so that text must
     * be valid JSON.
     */
    public JsonArrayBuilder getLocationsJson() {
        JsonArrayBuilder json = new JsonArrayBuilder();
        for (BaseModel location : locations) {
            try {
                json.add(new JSONObject(location.toString()));
            } catch (JSONException e) {
                // A parse failure is rethrown unchecked, which aborts the whole array rather than
                // skipping that element.
                throw new RuntimeException(e);
            }
        }
        return json;
    }

    public String getPunchInTime() {
        return punchInTime;
    }

    public String getPunchOutTime() {
        return punchOutTime;
    }

    public String getRouteId() {
        return routeId;
    }

    public List<LocationPoint> getRouteLocations() {
        return routeLocations;
    }

    public JsonArrayBuilder getRouteLocationsJson() {
        JsonArrayBuilder json = new JsonArrayBuilder();
        for (BaseModel location : routeLocations) {
            try {
                json.add(new JSONObject(location.toString()));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return json;
    }

    /**
     * The key is item_id, not route_id.
     */
    @Override
    public String getKey() {
        return itemId;
    }
}
