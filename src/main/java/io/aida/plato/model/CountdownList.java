/*
 * A list of Countdown objects, either empty or built from a JSON array with one Countdown per
 * element.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class CountdownList extends ArrayList<Countdown> {

    public CountdownList() {
        super();
    }

    /**
     * Returns the element only when the list holds exactly one. An empty list gives null, and so
     * does a list of two or more.
     */
    public Countdown getSingle() {
        if (size() == 1) {
            return get(0);
        }
        return null;
    }

    public CountdownList(JSONArray jsonArray) {
        super();
        int size = jsonArray.length();
        for (int i=0; i< size; i++) {
            JSONObject json_ = JsonUtils.getJSONObject(jsonArray, i);
            add(new Countdown(json_));
        }
    }
}
