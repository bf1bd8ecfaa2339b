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
        // Like the app's other lists, a copy holding the items: the paged adapter shows them through it.
        Feature copy = new Feature();
        copy.addAll(this);
        return copy;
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
