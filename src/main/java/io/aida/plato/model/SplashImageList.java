package io.aida.plato.model;

import org.json.JSONArray;

/**
 * The URLs of the site's splash images ("splash_images"), in order.
 */
public class SplashImageList extends StringArrayList {

    public SplashImageList(JSONArray array) {
        super(array);
    }
}
