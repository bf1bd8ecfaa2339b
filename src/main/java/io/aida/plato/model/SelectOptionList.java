/*
 * List of id and name options that can be built empty, copied from a collection, or parsed from a
 * JSON array in array order.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

 public class SelectOptionList extends ArrayList<SelectOption> {

    public SelectOptionList() {}

    /**
     * The first option with an equal id supplies the name; no match returns an empty string rather
     * than null.
     */
    public String nameForId(String id) {
        for (SelectOption tag : this) {
            if (tag.getId().equals(id)) {
                return tag.getName();
            }
        }
        return "";
    }

    public SelectOptionList(Collection<? extends SelectOption> collection) {
        super(collection);
    }

    public SelectOptionList(JSONArray jsonArray) {
        int l = jsonArray.length();

        for(int i = 0; i < l; ++i) {
            SelectOptionList.this.add(new SelectOption(JsonUtils.getJSONObject(jsonArray, i)));
        }

    }
}
