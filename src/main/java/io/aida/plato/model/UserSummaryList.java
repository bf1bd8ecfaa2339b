/*
 * A list of UserSummary objects, built empty, from another collection or from a JSON array, with
 * copying and a search by name.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class UserSummaryList extends ArrayList<UserSummary> {

    public UserSummaryList() {
        super();
    }

    /**
     * Copies the list, not its elements: both lists share the same UserSummary objects.
     */
    public UserSummaryList copy() {
        return new UserSummaryList(this);
    }

    /**
     * Searches names for a case-insensitive substring and returns a new list in the original
     * order. For example, "ann" matches "Joanne", and an empty string matches every entry. The
     * original list is left unchanged.
     */
    public UserSummaryList filterByName(String str) {
        UserSummaryList filtered = new UserSummaryList();
        for (UserSummary userSummary: this) {
            if (userSummary.getName().toLowerCase().contains(str.toLowerCase())) {
                filtered.add(userSummary);
            }
        }
        return filtered;
    }

    public UserSummaryList(Collection<? extends UserSummary> collection) {
        super(collection);
    }

    public UserSummaryList(JSONArray jsonArray) {
        super();
        int len = jsonArray.length();
        for (int i=0; i<len; i++) {
            JSONObject json = JsonUtils.getJSONObject(jsonArray, i);
            add(new UserSummary(json));
        }
    }
}
