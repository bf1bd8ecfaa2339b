/*
 * Holds exhibitor categories as an ItemCollection. It is filled either from an existing collection
 * or from a JSON array whose objects each become an ExhibitorCategory, and both constructors sort
 * the list after filling it.
 */
package io.aida.plato.model;

import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

/**
 * Sorted on construction. ExhibitorCategory compares every element as equal, so sorting leaves the input
 * order unchanged.
 */
public class CategoryList extends ItemCollection<ExhibitorCategory> {
    
    public CategoryList(Collection<? extends ExhibitorCategory> collection){
        super(collection);
        Collections.sort(this);
    }
    
    @Override
    public ItemCollection<ExhibitorCategory> newEmptyList() {
        // Goes through the collection constructor, so the new list already holds this list's
        // elements and is sorted again.
        return new CategoryList(this);
    }
    
    public CategoryList(JSONArray categoryList) {
        super();


        final int numCategories = categoryList.length();
        for(int i = 0; i < numCategories; ++i){
            final JSONObject category  = JsonUtils.getJSONObject(categoryList, i);
            final ExhibitorCategory categoryModel = new ExhibitorCategory(category);
            add(categoryModel);
        }
        Collections.sort(this);
    }
}
