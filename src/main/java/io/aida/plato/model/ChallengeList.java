/*
 * Turns a JSON array into one Challenge per element, in array order. The no-argument constructor
 * gives an empty list to fill later.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ChallengeList extends ArrayList<Challenge> {

    public ChallengeList() {
    }

    public ChallengeList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new Challenge(JsonUtils.getJSONObject(array, i)));
        }
    }
}
