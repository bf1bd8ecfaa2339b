/*
 * Parses a JSON array into an ArrayList of JobCategory, one per element, keeping the array order.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class JobCategoryList extends ArrayList<JobCategory>{

    public JobCategoryList(JSONArray array){
        super();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject json = JsonUtils.getJSONObject(array, i);
            // The list only grows here. Nothing removes duplicates or sorts the categories.
            add(new JobCategory(json));
        }
    }
}
