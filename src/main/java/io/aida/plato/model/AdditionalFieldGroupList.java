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
     * Keeps the groups that have at least one field for this state, in stored order.
     */
    public AdditionalFieldGroupList getGroupsFor(JobState state) {
        AdditionalFieldGroupList groups = new AdditionalFieldGroupList();
        for (Stage group : this) {
            if (group.getAdditionalJobFields().getFieldsForState(state).size() > 0) {
                groups.add(group);
            }
        }
        return groups;
    }
}
