/*
 * A feed collection of Speaker objects, built either empty or from a JSON array with one Speaker
 * per element.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class FeatureList extends ItemCollection<Speaker> {

    /**
     * Returns a new FeatureList that already holds every item of this one, not an empty list. The
     * items themselves are shared between the two lists, not copied.
     */
    @Override
    public ItemCollection<Speaker> newEmptyList() {
        FeatureList newList = new FeatureList();
        newList.addAll(this);
        return newList;
    }

    public FeatureList() {
        super();
    }

    public FeatureList(JSONArray jsonArray) {
        super();
        int len = jsonArray.length();
        for (int i=0; i<len; i++) {
            JSONObject json = JsonUtils.getJSONObject(jsonArray, i);
            add(new Speaker(json));
        }
    }
}
