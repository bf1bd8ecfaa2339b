/*
 * Holds ConnectMessage objects for the feed components as an ItemCollection. The JSON-array
 * constructor builds one message per element, and the collection constructor copies the given
 * messages. Both then sort with ConnectMessage.compareTo, so the list starts oldest first.
 */
package io.aida.plato.model;

import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class ConnectMessageList extends ItemCollection<ConnectMessage> {

    public ConnectMessageList(JSONArray data) {
        int size = data.length();
        for (int i = 0; i < size; i++) {
            add(new ConnectMessage(JsonUtils.getJSONObject(data, i)));
        }
        // Sorted oldest first, by ConnectMessage.compareTo.
        Collections.sort(this);
    }

    @Override
    public ItemCollection<ConnectMessage> newEmptyList() {
        return new ConnectMessageList(this);
    }

    public ConnectMessageList() {
        super();
    }

    public ConnectMessageList(Collection<? extends ConnectMessage> collection) {
        super(collection);
        // Re-sorts, so the list stays oldest first whatever order the source had.
        Collections.sort(this);
    }
}
