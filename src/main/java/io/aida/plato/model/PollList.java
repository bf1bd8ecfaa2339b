/*
 * A list of polls filled with one Poll per JSON array element, in array order. The no-argument
 * constructor gives an empty list.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class PollList extends ArrayList<Poll> {

    public PollList() {
    }

    public PollList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new Poll(JsonUtils.getJSONObject(array, i)));
        }
    }
}
