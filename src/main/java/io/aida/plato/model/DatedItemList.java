/*
 * Collection of DatedItem models that can be built empty, copied from another collection, or
 * parsed from a JSON array element by element in array order.
 */
package io.aida.plato.model;

import java.util.Collection;

import org.json.JSONArray;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class DatedItemList extends ItemCollection<DatedItem> {
    public DatedItemList() {
        super();
    }

    public DatedItemList(Collection<? extends DatedItem> collection) {
        super(collection);
    }

    /**
     * Despite its name, this returns a new list built from this one's items, so it holds the same
     * elements.
     */
    @Override
    public DatedItemList newEmptyList() {
        return new DatedItemList(this);
    }

    public DatedItemList(JSONArray array) {
        super();
        for (int i = 0, len = array.length(); i < len; i++) {
            add(new DatedItem(JsonUtils.getJSONObject(array, i)));
        }
    }
}
