/*
 * Wraps a JSON array of strings, reading each element with JsonUtils.getStringAt into a list kept
 * alongside the raw JSON.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class StringList extends BaseModel {

    private ArrayList<String> items;

    {
        // The initializer runs after super and before the constructor loop, so the list exists
        // before it is filled.
        items = new ArrayList<>();
    }

    public StringList(JSONArray jsonArray) {
        super(jsonArray.toString());
        for (int i=0; i< jsonArray.length(); i++) {
            items.add(JsonUtils.getStringAt(jsonArray, i));
        }
    }

    public ArrayList<String> getItems() {
        return items;
    }

    /**
     * Reflects the parsed items, so an empty JSON array gives true.
     */
    public boolean isEmpty() {
        return items.isEmpty();
    }
}
