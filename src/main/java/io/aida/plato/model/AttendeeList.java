/*
 * Holds Document items, built one per element of a JSON array or copied from another collection,
 * and looks them up by id.
 */
package io.aida.plato.model;

import java.util.Collection;

import org.json.JSONArray;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class AttendeeList extends ItemCollection<Document> {

    public AttendeeList(Collection<? extends Document> items) {
        super(items);
    }

    @Override
    public ItemCollection<Document> newEmptyList() {
        // Returns a new AttendeeList that holds this list's items.
        return new AttendeeList(this);
    }

    /**
     * Linear search that returns the first item with an equal id, or null when none matches.
     */
    public Document findById(String id) {
        for (Document a : this) {
            if (a.getId().equals(id)) {
                return a;
            }

        }
        return null;
    }

    public AttendeeList(JSONArray src) {

        int s = src.length();
        for (int i = 0; i < s; i++) {
            this.add(new Document(JsonUtils.getJSONObject(src, i)));
        }


    }
}
