package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * compareTo treats every category as equal, so it is not consistent with equals.
 */
public class Category3 extends BaseModel  implements Comparable<Category3> {

    private final String title;
    private final String id;

    public Category3(JSONObject data) {
        super(data.toString());
        this.title = JsonUtils.getString(data, "title");
        this.id = JsonUtils.getString(data,  "id");
    }

    public String getTitle() {
        return title;
    }
    
    @Override
    public int compareTo(Category3 another) {
        // All categories compare equal, so sorting keeps their original order.
        return 0;
    }
}
