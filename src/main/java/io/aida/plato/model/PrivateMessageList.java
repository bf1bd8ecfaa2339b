/*
 * Collects private messages from a JSON array in array order, without sorting.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class PrivateMessageList extends ItemCollection<PrivateMessage> {

    public PrivateMessageList() {}

    @Override
    public ItemCollection<PrivateMessage> newEmptyList() {
        // Builds the copy by adding this list's messages to a fresh list, since this class has no
        // collection constructor; the result keeps the same order.
        PrivateMessageList items = new PrivateMessageList();
        items.addAll(this);
        return items;
    }

    public PrivateMessageList(JSONArray jsonArray) {
        int length = jsonArray.length();
        for(int i=0; i<length; i++) {
            JSONObject object = JsonUtils.getJSONObject(jsonArray, i);
            this.add(new PrivateMessage(object));
        }
    }

}
