/*
 * Builds the user groups from a JSON array, substituting one default group when the array is empty
 * so the list is never empty. Each any check is true as soon as one group allows that field.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class UserList extends ArrayList<UserGroup> {

    public UserList(JSONArray json) {

        int len = json.length();

        // An empty array yields a single default group with id "", name "users", no rules and
        // every privacy check false.
        if (json.length() == 0) {
            add(new UserGroup(new JSONObject()));

        } else {
            for (int i = 0; i < len; i += 1) {
                add(new UserGroup(JsonUtils.getJSONObject(json, i)));
            }
        }
    }

    /**
     * Returns true on the first group that shows the phone; returns false only when no group does.
     */
    public boolean anyShowsPhone() {
        for (UserGroup group : this) {
            if (group.canShowPhone()) {
                return true;
            }
        }
        return false;
    }

    public boolean anyShowsRequestMeeting() {
        for (UserGroup group : this) {
            if (group.canShowRequestMeeting()) {
                return true;
            }
        }
        return false;
    }

    public boolean anyShowsEmail() {
        for (UserGroup group : this) {
            if (group.showsEmail()) {
                return true;
            }
        }
        return false;
    }

    public boolean anyShowsAssistantPhone() {
        for (UserGroup group : this) {
            if (group.showsAssistantPhone()) {
                return true;
            }
        }
        return false;
    }
}
