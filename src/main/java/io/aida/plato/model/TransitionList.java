package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * One StateTransition per array element, kept in array order and not sorted.
 */
public class TransitionList extends ArrayList<StateTransition> {

    public TransitionList() {

    }

    public TransitionList(JSONArray jsonArray) {
        final int numTransitions = jsonArray.length();

        for (int i = 0; i < numTransitions; ++i) {

            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
            final StateTransition nextTransition = new StateTransition(jsonObject);
            add(nextTransition);
        }
    }
}
