/*
 * An ItemCollection of Poll objects that is sorted by Poll's natural order when built from an
 * array or a collection. It can find a poll by its identity.
 */
package io.aida.plato.model;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class SortedList extends ItemCollection<Poll> {

    public SortedList(JSONArray jsonArray) {
        for (int i = 0, c = jsonArray.length(); i < c; i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
            final Poll message = new Poll(jsonObject);
            this.add(message);
        }
        // Only the constructors sort; polls added later stay where they are put.
        Collections.sort(this);
    }

    public SortedList() {
    }

    public SortedList(Collection<? extends Poll> c) {
        super(c);
        Collections.sort(this);
    }

    @Override
    public ItemCollection<Poll> newEmptyList() {
        return new SortedList(this);
    }

    /**
     * Returns the first poll whose identity equals the key, or null.
     */
    public Poll findByKey(String foreignKey) {
        for (Poll poll : this)
            if (poll.getIdentity().equals(foreignKey))
                return poll;
        return null;
    }
}
