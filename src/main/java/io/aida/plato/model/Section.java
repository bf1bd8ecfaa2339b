/*
 * Holds one section parsed from JSON, with a title, an id, an integer position and its published
 * blogs. getPosition supplies the position to PositionedBase.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Section extends PositionedBase<Section> {

    private final String title;

    private final String id;

    private final int position;

    private final BlogList blogs;

    public Section(JSONObject json) {
        super(json.toString());
        this.title = JsonUtils.getString(json, "title");
        this.id = JsonUtils.getString(json, "id");
        // This two-argument read has no fallback value, unlike the flag reads elsewhere in the
        // model.
        this.position = JsonUtils.getInt(json, "position");
        // The blogs come from "published_blogs" and are parsed into a BlogList, one FeedPost per
        // element.
        this.blogs = new BlogList(JsonUtils.getArray(json, "published_blogs"));
    }

    @Override
    public int getPosition(){
        return this.position;
    }

    public String getTitle() {
        return title;
    }

    public BlogList getBlogs() {
        return blogs;
    }
}
