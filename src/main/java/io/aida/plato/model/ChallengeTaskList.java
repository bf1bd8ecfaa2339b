/*
 * Turns a JSON array into one ChallengeTask per element, keeping array order and not sorting by
 * position. The empty constructor starts a blank list.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ChallengeTaskList extends ArrayList<ChallengeTask> {

    public ChallengeTaskList() {
    }

    public ChallengeTaskList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new ChallengeTask(JsonUtils.getJSONObject(array, i)));
        }
    }
}
