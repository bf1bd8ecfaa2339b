/*
 * Parses a JSON array of group objects into Stage items in array order, and can narrow them to the
 * groups that have fields for a given job state.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class AdditionalFieldGroupList extends ArrayList<Stage> {

    public AdditionalFieldGroupList() {
    }

    public AdditionalFieldGroupList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new Stage(JsonUtils.getJSONObject(array, i)));
        }
    }

    /**
     * The groups that have at least one field for the given state, in list order.
     */
    public AdditionalFieldGroupList getGroupsFor(JobState state) {
        AdditionalFieldGroupList groups = new AdditionalFieldGroupList();
        // A group is kept when at least one of its additional job fields lists the state. The
        // result keeps the list's order, and an empty list gives an empty result.
        for (Stage group : this) {
            if (!group.getAdditionalJobFields().getFieldsForState(state).isEmpty()) {
                groups.add(group);
            }
        }
        return groups;
    }
}
