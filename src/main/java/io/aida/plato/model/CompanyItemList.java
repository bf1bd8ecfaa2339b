/*
 * Turns each object of a JSON array into a Company, in array order. The empty constructor starts a
 * list to be filled elsewhere.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class CompanyItemList extends ArrayList<Company> {

    public CompanyItemList() {
    }

    public CompanyItemList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new Company(JsonUtils.getJSONObject(array, i)));
        }
    }
}
