/*
 * A navigation banner: a list of strings from "main_nav_banner" and a link URL. The link reads as
 * an empty string when it is absent.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class NavBanner extends BaseModel{

    private final StringList banner;
    private final String linkUrl;

    public NavBanner(JSONObject jsonObject) {
        super(jsonObject.toString());
        banner = new StringList(JsonUtils.getArray(jsonObject, "main_nav_banner"));
        linkUrl = JsonUtils.getString(jsonObject, "link_url", "");
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public StringList getBanner() {
        return banner;
    }
}
