/*
 * Reads an attendance telemetry record: an item id that serves as its key, and the "data" array
 * parsed into Message objects in order. getMessagesJson serializes those messages back to a JSON
 * array through each message's toString() text.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.List;

import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAttendanceTelemetry extends Item {

    private final String itemId;
    private List<Message> messages;

    public UserAttendanceTelemetry(JSONObject json) {
        super(json.toString());

        itemId = JsonUtils.getString(json, "item_id");

        JSONArray messages = JsonUtils.getArray(json, "data");

        // The list is built once here; no method here reassigns it.
        this.messages = new ArrayList<Message>();
        for (int i = 0; i < messages.length(); i++) {
            this.messages.add(new Message(JsonUtils.getJSONObject(messages, i)));
        }
    }

    /**
     * A message whose toString() is not valid JSON makes this throw unchecked, and no partial
     * array is returned.
     */
    public JsonArrayBuilder getMessagesJson() {
        JsonArrayBuilder json = new JsonArrayBuilder();
        for (BaseModel message : messages) {
            try {
                json.add(new JSONObject(message.toString()));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return json;
    }

    @Override
    public String getKey() {
        return itemId;
    }

}
