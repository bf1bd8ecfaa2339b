/*
 * Builds JobState objects and sorts them by position. It can find the default state and return
 * that state's transition whose target is the state itself.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobStateList extends ArrayList<JobState> {

    public JobStateList(JSONArray jsonArray) {
        for (int i = 0, c = jsonArray.length(); i < c; i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
            final JobState category = new JobState(jsonObject);
            this.add(category);
        }
        // Uses the compareTo from PositionedBase, so states end up in ascending position order.
        Collections.sort(this);
    }

    public JobStateList() {

    }

    /**
     * If several states are marked default, the one with the lowest position wins, because the
     * list is already sorted.
     */
    private JobState findDefault() {
        for (JobState state : this) {
            if (state.isDefault()) {
                return state;
            }
        }
        return null;
    }

    /**
     * Returns null both when no state is default and when the default state has no such
     * transition.
     */
    public StateTransition getDefaultTransition() {
        final JobState defaultState = findDefault();
        if (defaultState != null)
            return defaultState.findTransition();
        return null;
    }
}
