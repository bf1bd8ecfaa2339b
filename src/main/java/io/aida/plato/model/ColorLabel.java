/*
 * Holds one coloured label read from JSON: its title, id and colour string. Entry and the session
 * lists use these labels as tags.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ColorLabel extends BaseModel {

    private final String title;
    private final String id;
    private final String color;
    public ColorLabel(JSONObject object) {
        super(object.toString());
        title = JsonUtils.getString(object, "title");
        id = JsonUtils.getString(object, "id");
        color = JsonUtils.getString(object, "color");
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

}
