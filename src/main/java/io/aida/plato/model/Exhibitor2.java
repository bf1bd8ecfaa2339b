package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.components.feed.ItemCollection;

public class Exhibitor2 extends ItemCollection<Exhibitor> {

    public Exhibitor2() {
    }

    public Exhibitor2(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new Exhibitor(JsonUtils.getJSONObject(array, i)));
        }
    }

    @Override
    public ItemCollection<Exhibitor> newEmptyList() {
        return new Exhibitor2();
    }
}
