/*
 * Wraps a JSON object of named string settings. getValue reads one by key through JsonUtils, and
 * StringResolver uses it whenever it is not null.
 */
package io.aida.plato.base;

import io.aida.plato.model.BaseModel;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class JsonConfig extends BaseModel {

    private JSONObject json;

    public JsonConfig(JSONObject jsonObject) {
        super(jsonObject.toString());
        this.json = jsonObject;
    }

    public String getValue(String name) {
        return JsonUtils.getString(json, name);
    }
}
