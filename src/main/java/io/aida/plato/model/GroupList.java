/*
 * A list of Report objects built from a JSON array in array order. It can narrow the list to the
 * reports visible to a given user, or test whether any report is visible to that user.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupList extends ArrayList<Report> {

    public GroupList(JSONArray jsonArray) {
        for (int i = 0, c = jsonArray.length(); i < c; i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
            final Report group = new Report(jsonObject);
            this.add(group);
        }
    }

    public GroupList() {
    }

    public GroupList filterByUser(Attendee user) {
        GroupList groups = new GroupList();
        for (Report group : this) {
            if (group.isVisibleTo(user)) {
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * Stops at the first visible report; returns false for an empty list.
     */
    public boolean containsUser(Attendee user) {
        for (Report group : this) {
            if (group.isVisibleTo(user)) {
                return true;
            }
        }
        return false;
    }
}
