/*
 * Collects companies from a JSON array or another collection. No constructor sorts, so the order
 * always follows the input.
 */
package io.aida.plato.model;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class CompanyList extends ItemCollection<Company>{

    public CompanyList() {}

    @Override
    public ItemCollection<Company> newEmptyList() {
        // Returns a new list holding this list's companies in their current order.
        return new CompanyList(this);
    }

    public CompanyList(Collection<? extends Company> c) {
        super(c);
    }

    public CompanyList(JSONArray jsonArray) {
        int length = jsonArray.length();
        for(int i=0; i<length; i++) {
            JSONObject object = JsonUtils.getJSONObject(jsonArray, i);
            this.add(new Company(object));
        }
    }
}
