package io.aida.plato.model;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Attendees parsed from JSON without a first name are dropped; the collection constructor keeps
 * everything.
 */
public class UserList3 extends ArrayList<Attendee> {

    public UserList3(JSONArray jsonArray) {
        for (int i = 0, c = jsonArray.length(); i < c; i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
            final Attendee user = new Attendee(jsonObject);
            if (StringUtils.isNotEmpty((user.getFirstName()))) {
                this.add(user);
            }
        }
    }

    /**
     * A search response: the users are in its "users" array.
     */
    public UserList3(JSONObject response) {
        this(JsonUtils.getArray(response, "users"));
    }

    public UserList3(Collection<? extends Attendee> c) {
        super(c);
    }

    public UserList3() {
    }

    /**
     * Shallow copy: a new list holding the same Attendee objects.
     */
    public UserList3 copy() {
        return new UserList3(this);
    }

    /**
     * Case-insensitive substring match on the full name; an empty query keeps everyone.
     */
    public UserList3 filterByName(String query) {
        UserList3 filteredUsers = new UserList3();
        for (Attendee user : this) {
            String name = user.getFullName().toLowerCase();
            if (name.contains(query.toLowerCase())) {
                filteredUsers.add(user);
            }
        }
        return filteredUsers;
    }

    /**
     * Skips users whose id is already present. Added users are checked too, so duplicates inside
     * otherUsers are added once.
     */
    public void addAllUnique(UserList3 otherUsers) {
        for (Attendee otherUser : otherUsers) {
            boolean addUser = true;
            for (Attendee user : this) {
                if (user.getId().equals(otherUser.getId())) {
                    addUser = false;
                    break;
                }
            }
            if (addUser) {
                this.add(otherUser);
            }
        }
    }
}
