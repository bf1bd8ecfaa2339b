package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.components.feed.ItemCollection;

public class ExhibitorList extends ItemCollection<Exhibitor> {

    public ExhibitorList() {
    }

    public ExhibitorList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new Exhibitor(JsonUtils.getJSONObject(array, i)));
        }
    }

    @Override
    public ItemCollection<Exhibitor> newEmptyList() {
        // Like the app's other lists, a copy holding the items: the paged adapter shows them through it.
        ExhibitorList copy = new ExhibitorList();
        copy.addAll(this);
        return copy;
    }
}
