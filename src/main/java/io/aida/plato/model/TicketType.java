/*
 * Holds a ticket type's id and name read from JSON, each an empty string when its key is missing,
 * and passes the whole object's text to BaseModel.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A kind of ticket sold for the event.
 */
public class TicketType extends BaseModel {
    private final String id;
    private final String name;

    public TicketType(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        this.name = JsonUtils.getString(json, "name", "");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
