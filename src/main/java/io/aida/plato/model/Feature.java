package io.aida.plato.model;

import org.json.JSONArray;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

/**
 * The presentations of one feature, as cached by PresentationRepository: one Update per array
 * element, in array order.
 */
public class Feature extends ItemCollection<Update> {

    public Feature() {
        super();
    }

    public Feature(JSONArray array) {
        super();
        for (int i = 0; i < array.length(); i++) {
            add(new Update(JsonUtils.getJSONObject(array, i)));
        }
    }

    @Override
    public ItemCollection<Update> newEmptyList() {
        return new Feature();
    }

    public Update findById(String id) {
        for (Update update : this) {
            if (update.getIdentity().equals(id)) {
                return update;
            }
        }
        return null;
    }
}
