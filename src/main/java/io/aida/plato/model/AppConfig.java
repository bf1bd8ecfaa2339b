/*
 * Reads an app's name, short description, icon URL and two splash image URLs from a JSON object,
 * keeping the raw JSON through the base model. The has-checks tell callers whether a splash is
 * set, and the file-name methods turn a splash URL into a flat local file name.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

public class AppConfig extends BaseModel {

    private final String appName;
    private final String splashUrl;
    private final String splashGifUrl;
    private final String shortDescription;
    private final String iconUrl;

    public AppConfig(JSONObject jsonObject) {
        super(jsonObject.toString());
        appName = JsonUtils.getString(jsonObject, "app_name");
        splashUrl = JsonUtils.getString(jsonObject, "splash_url");
        splashGifUrl = JsonUtils.getString(jsonObject, "splash_gif_url");
        shortDescription = JsonUtils.getString(jsonObject, "short_description");
        iconUrl = JsonUtils.getString(jsonObject, "icon_url");
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSplashGifUrl() {
        return splashGifUrl;
    }

    public String getSplashUrl() {
        return splashUrl;
    }

    public boolean hasSplashGif() {
        return StringUtils.isNotBlank(splashGifUrl);
    }

    public boolean hasSplashUrl() {
        return StringUtils.isNotBlank(splashUrl);
    }

    /**
     * Requires splashGifUrl to contain "gifs/". The tail from its last occurrence has its slashes
     * replaced by underscores, so ".../gifs/intro/a.gif" gives "gifs_intro_a.gif".
     */
    public String getSplashGifFileName() {
        return splashGifUrl.substring(splashGifUrl.lastIndexOf("gifs/"), splashGifUrl.length()).replace('/', '_');
    }

    /**
     * Same scheme keyed on "splashes/", so ".../splashes/main.png" gives "splashes_main.png".
     */
    public String getSplashFileName() {
        return splashUrl.substring(splashUrl.lastIndexOf("splashes/"), splashUrl.length()).replace('/', '_');
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
