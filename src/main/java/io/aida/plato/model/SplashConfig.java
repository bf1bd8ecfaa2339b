/*
 * Keeps the two splash URLs and works out the cache file name for each one by stripping any query
 * string and taking the last path segment.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The site's "splash_config": the splash GIF or image to download. Each is cached under the last
 * path segment of its URL.
 */
public class SplashConfig extends BaseModel {

    private final String gifSplashUrl;
    private final String imageSplashUrl;

    public SplashConfig(JSONObject json) {
        super(json.toString());
        gifSplashUrl = JsonUtils.getString(json, "gif_url", "");
        imageSplashUrl = JsonUtils.getString(json, "image_url", "");
    }

    /**
     * Only the GIF URL is checked, so an empty GIF URL means the image URL is used, whether or not
     * it is empty.
     */
    public boolean isGifSplash() {
        return !gifSplashUrl.isEmpty();
    }

    public String getGifSplashUrl() {
        return gifSplashUrl;
    }

    public String getImageSplashUrl() {
        return imageSplashUrl;
    }

    public String getGifFileName() {
        return fileNameOf(gifSplashUrl);
    }

    public String getImageFileName() {
        return fileNameOf(imageSplashUrl);
    }

    /**
     * For example, "a/b/splash.gif?v=2" loses "?v=2" and gives "splash.gif". A URL with no '/' is
     * returned whole, because lastIndexOf gives -1 and +1 makes the start 0. An empty URL gives
     * "".
     */
    private static String fileNameOf(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
