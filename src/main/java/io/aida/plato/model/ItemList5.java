package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds one Section2 per array element, in array order, with no filtering or sorting.
 */
public class ItemList5 extends ArrayList<Section2> {

    public ItemList5(JSONArray jsonArray) {
        for (int i = 0, c = jsonArray.length(); i < c; i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
            final Section2 section = new Section2(jsonObject);
            this.add(section);
        }
    }
}
