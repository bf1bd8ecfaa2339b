/*
 * Holds MyNotification objects parsed from a JSON array, kept in array order without sorting.
 */
package io.aida.plato.model;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;

@SuppressWarnings("serial")
public class NotificationList extends ItemCollection<MyNotification> {

    public NotificationList() {
        super();
    }

    /**
     * This does not return an empty list. It returns a new NotificationList that holds every
     * current notification, in the same order.
     */
    @Override
    public ItemCollection<MyNotification> newEmptyList() {
        NotificationList list = new NotificationList();
        list.addAll(this);
        return list;
    }

    public NotificationList(JSONArray json) {
        int len = json.length();
        for (int i = 0; i < len; i += 1) {

            add(new MyNotification(JsonUtils.getJSONObject(json, i)));
        }
    }
}
