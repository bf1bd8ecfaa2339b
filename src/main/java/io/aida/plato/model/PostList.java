package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class PostList  extends ArrayList<Post> {

    public PostList() {
        super();
    }

    /**
     * One Post per array element, in array order; an empty array gives an empty list.
     */
    public PostList(JSONArray txArray) {
        super();
        int len = txArray.length();
        for (int i=0; i<len; i++) {
            JSONObject tx = JsonUtils.getJSONObject(txArray, i);
            add(new Post(tx));
        }
    }
}
