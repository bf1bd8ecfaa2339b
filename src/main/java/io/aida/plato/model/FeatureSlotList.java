/*
 * Holds feature slots sorted by ascending position, as FeatureSlot.compareTo defines. Both
 * constructors sort once after filling the list.
 */
package io.aida.plato.model;

import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class FeatureSlotList extends ItemCollection<FeatureSlot> {

    public FeatureSlotList(Collection<? extends FeatureSlot> itemList) {
        super(itemList);
        Collections.sort(this);
    }

    @Override
    public ItemCollection<FeatureSlot> newEmptyList() {
        // Returns a copy of this list, sorted again by the collection constructor.
        return new FeatureSlotList(this);
    }

    public FeatureSlotList(JSONArray jsonArray) {
        int length = jsonArray.length();
        for(int i=0; i<length; i++) {
            JSONObject object = JsonUtils.getJSONObject(jsonArray, i);
            // Each array element becomes one slot; sorting waits until all of them are added.
            this.add(new FeatureSlot(object));
        }
        Collections.sort(this);
    }
}
