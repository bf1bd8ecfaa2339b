/*
 * Parses a JSON array into Conversation objects, one per element in array order, and supports
 * lookup by id.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;

@SuppressWarnings("serial")
public class ConversationList extends ArrayList<Conversation> {

    public ConversationList() {

    }

    /**
     * A linear scan that returns the first conversation whose id equals the argument, or null if
     * none does.
     */
    public Conversation findById(String id) {
        for (Conversation conversation : this) {
            if (conversation.getId().equals(id)) {
                return conversation;
            }
        }
        return null;
    }

    public ConversationList(JSONArray json) {
        int len = json.length();
        for (int i = 0; i < len; i += 1) {
            add(new Conversation(JsonUtils.getJSONObject(json, i)));
        }
    }
}
