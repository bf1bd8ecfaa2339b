/*
 * Holds the showcase items of a block, read from "showcase_items", and picks the item to show for
 * a given standing.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ShowcaseBlock extends BaseModel {

    private final SortedItemList items;

    public ShowcaseBlock(JSONObject object) {
        super(object.toString());
        items = new SortedItemList(JsonUtils.getArray(object, "showcase_items"));
    }

    /**
     * With no standing, returns the first item whose standing has no id, or null if there is none.
     * With a standing, an item with the same standing id wins at once. Failing that, it returns
     * the last item seen whose position is below the standing's, or the first item if none is. For
     * example, positions 1, 2 and 3 with a standing at position 3 and no id match give the item at
     * position 2. An empty block gives null.
     */
    public ShowcaseItem findItemFor(Standing standing) {
        if (items.size() == 0) return null;
        if (standing == null) {
            for (ShowcaseItem item: items) {
                if (item.getStanding().getId() == null) return item;
            }
            return null;
        } else {
            ShowcaseItem match = items.get(0);
            for (ShowcaseItem item: items) {
                if (standing.getId().equals(item.getStanding().getId())) {
                    return item;
                } else if (standing.getPosition() > item.getPosition()){
                    match = item;
                }
            }
            return match;
        }
    }

}
