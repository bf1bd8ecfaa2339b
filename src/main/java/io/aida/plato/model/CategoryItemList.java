/*
 * A list of CategoryItem objects built from a JSON array, one item per element in array order,
 * with a lookup by id.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class CategoryItemList extends ArrayList<CategoryItem> {

    public CategoryItemList(JSONArray array) {
        super();
        int size = array.length();
        for (int i=0; i< size; i++) {
            JSONObject json_ = JsonUtils.getJSONObject(array, i);
            add(new CategoryItem(json_));
        }
    }

    /**
     * Scans the list in order and returns the first item whose id equals the argument. If the id
     * appears more than once, later items are never found; if no item matches, it returns null.
     */
    public CategoryItem findById(String code) {
        for (CategoryItem item: this) {
            if (item.getId().equals(code)) {
                return item;
            }
        }
        return null;
    }

}
