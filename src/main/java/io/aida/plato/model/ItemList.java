/*
 * Holds Quiz items, sorted by their natural order both after a copy and after parsing from JSON,
 * with lookup by identity.
 */
package io.aida.plato.model;

import java.util.Collection;
import java.util.Collections;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;

@SuppressWarnings("serial")
public class ItemList extends ItemCollection<Quiz> {

    public ItemList() {}

    /**
     * This does not return an empty list. It returns a new ItemList that holds the same Quiz
     * objects, re-sorted by the copy constructor.
     */
    @Override
    public ItemCollection<Quiz> newEmptyList() {
        return new ItemList(this);
    }

    /**
     * Returns the first quiz whose identity equals quizId, or null if none does.
     */
    public Quiz findById(String quizId) {
        for (Quiz item : this) {
            if (item.getIdentity().equals(quizId)){
                return item;
            }
        }
        return null;
    }

    public ItemList(Collection<? extends Quiz> c) {
        super(c);
        Collections.sort(this);
    }

    /**
     * Elements are added in array order and then sorted, so the final order follows Quiz's
     * comparison and not the JSON order.
     */
    public ItemList(JSONArray json) {
        int len = json.length();
        for (int i = 0; i < len; i += 1) {
            add(new Quiz(JsonUtils.getJSONObject(json, i)));
        }
        Collections.sort(this);
    }
}
