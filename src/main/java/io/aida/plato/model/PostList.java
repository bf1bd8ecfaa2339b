/*
 * A list of Post objects, either empty or parsed from a JSON array with one Post per element, in
 * array order.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class PostList  extends ArrayList<Post> {

    public PostList() {
        super();
    }

    public PostList(JSONArray jsonArray) {
        super();
        int len = jsonArray.length();
        for (int i=0; i<len; i++) {
            JSONObject json = JsonUtils.getJSONObject(jsonArray, i);
            add(new Post(json));
        }
    }
}
