/*
 * Holds puzzles sorted into Puzzle's natural order, whether built from a JSON array or copied from
 * a collection, and finds one by id.
 */
package io.aida.plato.model;

import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class SessionList extends ItemCollection<Puzzle> {

    public SessionList() {}

    @Override
    public ItemCollection<Puzzle> newEmptyList() {
        // Gives a sorted copy of the current puzzles, not an empty list.
        return new SessionList(this);
    }

    public Puzzle findById(String id) {
        for (Puzzle p : this) {
            // The first puzzle with an equal id is returned; null means none matched.
            if (p.getId().equals(id)) {
                return p;
            }
        }
        return null;
    }

    public SessionList(Collection<? extends Puzzle> collection) {
        super(collection);
        Collections.sort(SessionList.this);
    }

    public SessionList(JSONArray jsonArray) {
        int l = jsonArray.length();

        for(int i = 0; i < l; ++i) {
            SessionList.this.add(new Puzzle(JsonUtils.getJSONObject(jsonArray, i)));
        }

        Collections.sort(SessionList.this);
    }
}
