/*
 * Wraps a JSON object that holds a "total" count, which defaults to 0 when the key is missing.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class TotalCount extends BaseModel {
    private final int total;

    public TotalCount(JSONObject jsonObject) {
        super(jsonObject.toString());
        total = JsonUtils.getInt(jsonObject, "total", 0);
    }

    public int getTotal() {
        return total;
    }
}
