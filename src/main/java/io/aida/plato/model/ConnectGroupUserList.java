/*
 * The array constructor adds every Attendee, including ones without a first name.
 * AttendeeArrayList's own array constructor would drop those.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ConnectGroupUserList extends AttendeeArrayList {

    public ConnectGroupUserList() {
    }

    public ConnectGroupUserList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new Attendee(JsonUtils.getJSONObject(array, i)));
        }
    }
}
