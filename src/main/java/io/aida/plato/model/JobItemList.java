/*
 * Builds a list of JobItem from a JSON array, one per element in array order, with each element
 * parsed by JobItem's constructor.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class JobItemList extends ArrayList<JobItem> {

    public JobItemList() {

    }

    public JobItemList(JSONArray array) {
        int len = array.length();
        for (int i=0;i<len;i++) {
            JobItem jobItem = new JobItem(JsonUtils.getJSONObject(array, i));
            add(jobItem);
        }
    }
}
