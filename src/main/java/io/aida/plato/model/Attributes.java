/*
 * Wraps a JSON object and reads string, int or boolean values from it by key, each read going
 * through JsonUtils with a default the caller supplies.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class Attributes extends BaseModel {

    private JSONObject json;

    public Attributes(JSONObject json) {
        // The base model gets the serialized text, while the object itself is kept for the typed
        // lookups below.
        super(json.toString());
        this.json = json;
    }

    public String getString(String key, String default_) {
        return JsonUtils.get(json, key, default_);

    }

    public  int getInt(String key, int default_) {
        return JsonUtils.get(json, key, default_);
    }

    public Boolean getBoolean(String key, boolean default_) {
        return JsonUtils.get(json, key, default_);
    }
}
