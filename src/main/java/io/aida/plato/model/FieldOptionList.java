/*
 * Builds a plain list of field options from a JSON array: one option per element, in array order,
 * with no sorting or filtering.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class FieldOptionList extends ArrayList<FieldOption> {
    public FieldOptionList(JSONArray jsonArray) {
        int length = jsonArray.length();
        for(int i=0; i<length; i++) {
            JSONObject object = JsonUtils.getJSONObject(jsonArray, i);
            this.add(new FieldOption(object));
        }
    }
}
