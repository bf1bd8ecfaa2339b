/*
 * Builds a plain list of contacts from a JSON array, keeping array order; the empty constructor
 * starts a list for callers to fill.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class LeadList extends ArrayList<Contact> {
    public LeadList() {}

    public LeadList(JSONArray jsonArray) {
        int length = jsonArray.length();
        for(int i=0; i<length; i++) {
            JSONObject object = JsonUtils.getJSONObject(jsonArray, i);
            this.add(new Contact(object));
        }
    }
}
