/*
 * Keeps ContentItem entries sorted by position: both the JSON constructor and the collection
 * constructor sort after filling the list. filterByTitle adds matches in this list's order.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class ContentItemList extends ArrayList<ContentItem> {

    public ContentItemList(JSONArray data) {
        int size = data.length();
        for (int i = 0; i < size; i++) {
            add(new ContentItem(JsonUtils.getJSONObject(data, i)));
        }
        Collections.sort(this);
    }

    public ContentItemList() {
        super();
    }

    public ContentItemList copy() {
        // The copy is a new list that holds the same ContentItem objects, sorted again by
        // position.
        return new ContentItemList(this);
    }

    public ContentItemList filterByTitle(String title) {
        ContentItemList filteredItems = new ContentItemList();
        for(ContentItem item : this) {
            // Matches substrings without regard to case. An empty title keeps every item, and an
            // item whose title is null throws.
            if(item.getTitle().toLowerCase().contains(title.toLowerCase())) {
                filteredItems.add(item);
            }
        }
        return filteredItems;
    }

    public ContentItemList(Collection<? extends ContentItem> collection) {
        super(collection);
        Collections.sort(this);
    }
}
