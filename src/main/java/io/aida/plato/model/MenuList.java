/*
 * Builds menu items from a JSON array, drops any item that is not enabled, then sorts the kept
 * items into LessonItem's natural order.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class MenuList extends ArrayList<LessonItem> {

    public MenuList(JSONArray jsonArray) {
        int l = jsonArray.length();


        LessonItem item;
        for(int i = 0; i < l; ++i) {
            item = new LessonItem(JsonUtils.getJSONObject(jsonArray, i));
            if(item.isEnabled()) {
                add(item);
            }
        }

        Collections.sort(this);
    }
}
