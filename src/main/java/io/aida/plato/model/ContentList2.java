package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class ContentList2 extends ArrayList<ContentItem> {

    public ContentList2(JSONArray data) {
        int size = data.length();
        for (int i = 0; i < size; i++) {
            add(new ContentItem(JsonUtils.getJSONObject(data, i)));
        }
        // Sorted by ascending position.
        Collections.sort(this);
    }

    public ContentList2() {
        super();
    }

    public ContentList2 copy() {
        return new ContentList2(this);
    }

    /**
     * Case-insensitive substring match. The result keeps this list's position order, and an empty
     * title matches every item.
     */
    public ContentList2 filterByTitle(String title) {
        ContentList2 filteredItems = new ContentList2();
        for(ContentItem item : this) {
            if(item.getTitle().toLowerCase().contains(title.toLowerCase())) {
                filteredItems.add(item);
            }
        }
        return filteredItems;
    }

    public ContentList2(Collection<? extends ContentItem> collection) {
        super(collection);
        // Re-sorts by position, so copy() always returns a sorted list.
        Collections.sort(this);
    }
}
