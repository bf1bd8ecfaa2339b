/*
 * A name with a default URL and a selected URL. It is built either from server JSON, which reads
 * the iOS URL keys, or from three strings. In the string case, buildJson makes the JSON that
 * BaseModel keeps, and the fields take the strings directly.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

public class NamedUrls extends BaseModel {

    private final String defaultIosUrl;
    private final String name;
    private final String selectedIosUrl;

    /**
     * Puts the name and the two URLs into a new JSON object under the "default_android_url" and
     * "selected_android_url" keys.
     */
    private static JSONObject buildJson(String name, String defaultUrl, String selectedUrl) {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("name", name);
        jsonBuilder.put("default_android_url", defaultUrl);
        jsonBuilder.put("selected_android_url", selectedUrl);
        return jsonBuilder.build();
    }

    public NamedUrls(JSONObject jsonObject) {
        super(jsonObject.toString());
        // Missing URLs read as empty strings, and a missing name reads as "default".
        defaultIosUrl = JsonUtils.getString(jsonObject, "default_ios_url", "");
        name = JsonUtils.getString(jsonObject, "name", "default");
        selectedIosUrl = JsonUtils.getString(jsonObject, "selected_ios_url", "");
    }

    public String getName() {
        return name;
    }

    public NamedUrls(String name, String defaultUrl, String selectedUrl) {
        super(buildJson(name, defaultUrl, selectedUrl).toString());
        this.name = name;
        this.defaultIosUrl = defaultUrl;
        this.selectedIosUrl = selectedUrl;
    }
}
