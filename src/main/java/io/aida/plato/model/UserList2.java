package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class UserList2 extends ArrayList<UserSummary> {

    public UserList2() {
        super();
    }

    /**
     * Shallow copy: a new list holding the same UserSummary objects.
     */
    public UserList2 copy() {
        return new UserList2(this);
    }

    /**
     * Case-insensitive substring match on the name. An empty str keeps every user. Returns a new
     * list and leaves this one unchanged.
     */
    public UserList2 filterByName(String str) {
        UserList2 filtered = new UserList2();
        for (UserSummary userSummary: this) {
            if (userSummary.getName().toLowerCase().contains(str.toLowerCase())) {
                filtered.add(userSummary);
            }
        }
        return filtered;
    }

    public UserList2(Collection<? extends UserSummary> collection) {
        super(collection);
    }

    public UserList2(JSONArray jsonArray) {
        super();
        int len = jsonArray.length();
        for (int i=0; i<len; i++) {
            JSONObject json = JsonUtils.getJSONObject(jsonArray, i);
            add(new UserSummary(json));
        }
    }
}
