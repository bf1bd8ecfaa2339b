/*
 * Turns a JSON array into ChatMessage objects in array order. It does not sort them, even though
 * ChatMessage is Comparable.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ChatMessageList extends ArrayList<ChatMessage> {

    public ChatMessageList() {
    }

    public ChatMessageList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new ChatMessage(JsonUtils.getJSONObject(array, i)));
        }
    }
}
