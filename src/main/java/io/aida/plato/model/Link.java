/*
 * A link parsed from JSON with a title, URL, identity and an "is_user_url" flag that defaults to
 * false; only the URL and the flag have getters.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Link extends BaseModel {

    private final String title;
    private final String url;
    private final String identity;
    private final boolean userUrl;

    public Link(JSONObject data) {
        super(data.toString());
        this.title = JsonUtils.getString(data, "title");
        this.url = JsonUtils.getString(data, "url");
        this.identity = JsonUtils.getString(data, "identity");
        this.userUrl = JsonUtils.getBoolean(data, "is_user_url", false);
    }

    public String getUrl() {
        return url;
    }

    public boolean isUserUrl() {
        return userUrl;
    }

}
