/*
 * A list of WorkforceStore objects built one per element of a JSON array, in array order; the
 * no-argument constructor starts empty.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class WorkforceStoreList extends ArrayList<WorkforceStore> {

    public WorkforceStoreList() {
    }

    public WorkforceStoreList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new WorkforceStore(JsonUtils.getJSONObject(array, i)));
        }
    }
}
