/*
 * Reads a category's id and name from JSON and wraps its "locations" array in a PlaceList, after
 * passing the raw JSON text to the superclass.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class CategoryItem extends BaseModel {

    private final String id;
    private final String name;
    private final PlaceList locations;

    public CategoryItem(JSONObject json) {
        super(json.toString());
        id = JsonUtils.getString(json, "id");
        name = JsonUtils.getString(json, "name");
        // The PlaceList is built once here, and getLocations returns this same instance each time.
        locations = new PlaceList(JsonUtils.getArray(json, "locations"));
    }

    public String getId() {
        return id;
    }

    public PlaceList getLocations() {
        return locations;
    }

    public String getName() {
        return name;
    }
}
