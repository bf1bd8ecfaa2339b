/*
 * A list of Attendee built from JSON that drops entries with an empty first name. It can be
 * copied, filtered by name without regard to case, and merged with another list while skipping ids
 * already present.
 */
package io.aida.plato.model;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendeeArrayList extends ArrayList<Attendee> {

    public AttendeeArrayList(JSONArray jsonArray) {
        for (int i = 0, c = jsonArray.length(); i < c; i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
            final Attendee user = new Attendee(jsonObject);
            // Entries without a first name are skipped, so the list can be shorter than the array.
            if (StringUtils.isNotEmpty((user.getFirstName()))) {
                this.add(user);
            }
        }
    }

    /**
     * A search response: the users are in its "users" array.
     */
    public AttendeeArrayList(JSONObject response) {
        // Delegates to the array constructor, so the same first-name filter applies.
        this(JsonUtils.getArray(response, "users"));
    }

    public AttendeeArrayList(Collection<? extends Attendee> c) {
        super(c);
    }

    public AttendeeArrayList() {
    }

    public AttendeeArrayList copy() {
        // The new list holds the same Attendee objects.
        return new AttendeeArrayList(this);
    }

    /**
     * Substring match on the lower-cased full name; an empty query matches every user, because any
     * string contains "".
     */
    public AttendeeArrayList filterByName(String query) {
        AttendeeArrayList filteredUsers = new AttendeeArrayList();
        for (Attendee user : this) {
            String name = user.getFullName().toLowerCase();
            if (name.contains(query.toLowerCase())) {
                filteredUsers.add(user);
            }
        }
        return filteredUsers;
    }

    /**
     * Each incoming user is checked against the current contents, including users added earlier in
     * the same call, so repeats inside otherUsers are also added only once.
     */
    public void addAllUnique(AttendeeArrayList otherUsers) {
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
