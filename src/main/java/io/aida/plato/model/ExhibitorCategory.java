/*
 * A category of exhibitors holding a title and an id read from JSON, made comparable so that
 * CategoryList can sort it.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ExhibitorCategory extends BaseModel  implements Comparable<ExhibitorCategory> {

    private final String title;
    private final String id;

    public ExhibitorCategory(JSONObject data) {
        super(data.toString());
        this.title = JsonUtils.getString(data, "title");
        this.id = JsonUtils.getString(data,  "id");
    }

    public String getTitle() {
        return title;
    }
    
    @Override
    public int compareTo(ExhibitorCategory another) {
        // All categories compare equal, so sorting keeps their original order.
        return 0;
    }
}
