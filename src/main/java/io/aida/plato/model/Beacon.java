/*
 * Parses one beacon record from JSON. The full JSON string is kept in BaseModel, and the id, name,
 * uuid, identifier, major and minor values are copied into final fields.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Beacon extends BaseModel {

    private final String beaconId;
    private final String name;
    private final int major;
    private final int minor;
    private final String uuid;
    private final String identifier;

    public Beacon(JSONObject jsonObject) {
        super(jsonObject.toString());
        beaconId = JsonUtils.getString(jsonObject, "id");
        name = JsonUtils.getString(jsonObject, "name");
        // When "major" or "minor" is missing it reads as 0. The string fields are read without an
        // explicit default.
        major = JsonUtils.getInt(jsonObject, "major", Integer.valueOf(0));
        minor = JsonUtils.getInt(jsonObject, "minor", Integer.valueOf(0));
        uuid = JsonUtils.getString(jsonObject, "uuid");
        identifier = JsonUtils.getString(jsonObject, "identifier");
    }
}
