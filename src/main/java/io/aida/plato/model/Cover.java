/*
 * Wraps the "cover" JSON array as a StringList of images.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class Cover extends BaseModel {

    private final StringList image;

    public Cover(JSONObject json) {
        super(json.toString());
        image = new StringList(JsonUtils.getArray(json, "cover"));
    }

    public StringList getImage() {
        return image;
    }
}
