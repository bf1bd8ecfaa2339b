/*
 * Holds a location parsed from JSON. BaseModel keeps the raw JSON, and the id, title, address and
 * coordinates are copied into final fields, with defaults for missing keys. equals and hashCode go
 * by the id, while sorting goes by the title.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A named location (room, venue or check-in point) with an optional address and coordinates.
 */
public class Place extends BaseModel implements Comparable<Place> {
    private final String id;
    private final String title;
    private final String address;
    private final double latitude;
    private final double longitude;

    public Place(JSONObject json) {
        super(json.toString());
        // Missing keys give "" for the strings and 0 for the coordinates, so a parsed place never
        // has a null id, title or address.
        this.id = JsonUtils.getString(json, "id", "");
        this.title = JsonUtils.getString(json, "title", "");
        this.address = JsonUtils.getString(json, "address", "");
        this.latitude = JsonUtils.optDouble(json, "latitude", 0);
        this.longitude = JsonUtils.optDouble(json, "longitude", 0);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean hasAddress() {
        return address != null && !address.isEmpty();
    }

    /**
     * A location is set when either coordinate is non-zero.
     */
    public boolean hasLocation() {
        return latitude != 0 || longitude != 0;
    }

    @Override
    public boolean equals(Object other) {
        // Two places are equal when their ids match. A missing id parses as "", so all places
        // parsed without an id are equal to each other.
        return other instanceof Place && id != null && id.equals(((Place) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int compareTo(Place other) {
        // Orders by title ignoring case, e.g. "atrium" sorts before "Ballroom". String.valueOf
        // turns a null title into the text "null" instead of throwing.
        return String.valueOf(title).compareToIgnoreCase(String.valueOf(other.title));
    }
}
