/*
 * Turns each object of a JSON array into a CompanyMessage, in array order. The empty constructor
 * starts a list to be filled elsewhere.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class CompanyMessageList extends ArrayList<CompanyMessage> {

    public CompanyMessageList() {
    }

    public CompanyMessageList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new CompanyMessage(JsonUtils.getJSONObject(array, i)));
        }
    }
}
