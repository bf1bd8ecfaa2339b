package io.aida.plato.model;

import org.json.JSONArray;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

/**
 * Feed collection of notifications. The JSON constructor adds one item per array entry, in array
 * order.
 */
public class NotificationItemList extends ItemCollection<NotificationItem> {
    public NotificationItemList() {
        super();
    }

    @Override
    public ItemCollection<NotificationItem> newEmptyList() {
        NotificationItemList ic = new NotificationItemList();
        ic.addAll(this);
        return ic;
    }

    /**
     * Each array entry must be an object; it is wrapped in a NotificationItem as read.
     */
    public NotificationItemList(JSONArray array) {
        super();
        for (int i = 0, len = array.length(); i < len; i++) {
            add(new NotificationItem(JsonUtils.getJSONObject(array, i)));
        }
    }
}
