package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The site's "branding": its logo and app icon URLs and the names of the splash image and GIF
 * shipped in the app's media folder.
 */
public class Branding extends BaseModel {

    private final String logoUrl;
    private final String icon;
    private final String splashImage;
    private final String splashGif;

    public Branding(JSONObject json) {
        super(json.toString());
        logoUrl = JsonUtils.getString(json, "logo_url");
        icon = JsonUtils.getString(json, "icon_url", "");
        splashImage = JsonUtils.getString(json, "splash_image", "");
        splashGif = JsonUtils.getString(json, "splash_gif", "");
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getSplashImage() {
        return splashImage;
    }

    public boolean hasSplashImage() {
        return !splashImage.isEmpty();
    }

    public String getSplashGif() {
        return splashGif;
    }

    public boolean hasSplashGif() {
        return !splashGif.isEmpty();
    }
}
