/*
 * Builds one JobLabel per element of a JSON array, in array order.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class JobLabelList extends ArrayList<JobLabel> {

    public JobLabelList(JSONArray src) {

        int s = src.length();
        for (int i = 0; i < s; i++) {
            this.add(new JobLabel(JsonUtils.getJSONObject(src, i)));
        }

    }
}
