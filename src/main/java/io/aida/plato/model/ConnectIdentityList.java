/*
 * Holds ConnectIdentity objects parsed in order from a JSON array, and lets callers pull out a
 * lone element.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;

@SuppressWarnings("serial")
public class ConnectIdentityList extends ArrayList<ConnectIdentity> {

    public ConnectIdentityList() {}

    /**
     * This returns the element only when the list holds exactly one: an empty list gives null, and
     * so does a list of two or more.
     */
    public ConnectIdentity single() {
        if (this.size() == 1) {
            return this.get(0);
        } else {
            return null;
        }
    }

    public ConnectIdentityList(JSONArray json) {
        int len = json.length();
        for (int i = 0; i < len; i += 1) {
            add(new ConnectIdentity(JsonUtils.getJSONObject(json, i)));
        }
    }
}
