/*
 * Holds the Twitter and Instagram account names read from the "twitter" and "instagram" string
 * arrays, each kept in array order.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

public class SocialAccounts extends BaseModel {
    private final ArrayList<String> twitter;
    private final ArrayList<String> instagram;

    public SocialAccounts(JSONObject data) {
        super(data.toString());

        twitter = new ArrayList<String>();
        JSONArray twitterData = JsonUtils.getArray(data, "twitter");
        for (int i = 0; i < twitterData.length(); i++) {
            final String twitterAccount = JsonUtils.getStringAt(twitterData, i);
            twitter.add(twitterAccount);
        }

        instagram = new ArrayList<String>();
        JSONArray instagramData = JsonUtils.getArray(data, "instagram");
        for (int i = 0; i < instagramData.length(); i++) {
            final String instagramAccount = JsonUtils.getStringAt(instagramData, i);
            instagram.add(instagramAccount);
        }
    }

    /**
     * Builds a JSON object with two empty arrays and runs it through the normal constructor, so
     * the result has empty lists rather than null ones.
     */
    public static SocialAccounts empty() {
        final JsonBuilder mapBuilder = new JsonBuilder();
        JSONArray emptyArray = new JSONArray();
        mapBuilder.put("twitter", emptyArray);
        mapBuilder.put("instagram", new JSONArray());
        JSONObject emptyData = mapBuilder.build();
        return new SocialAccounts(emptyData);
    }


    public ArrayList<String> getTwitter() {
        // Returns the internal list itself, so changes made by a caller show up in this object.
        return twitter;
    }
}
