/*
 * Reads a reaction's user id and item id, and wraps its nested "my_notification" object as a
 * MyNotification.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class Reaction extends Item {

    private final String userId;
    private final String itemId;
    private final MyNotification notification;

    public Reaction(JSONObject json) {
        super(json.toString());

        userId = JsonUtils.getString(json, "user_id");

        itemId = JsonUtils.getString(json, "item_id");

        // When "my_notification" is absent, an empty JSONObject is used, so getNotification never
        // returns null.
        JSONObject notification = JsonUtils.optObject(json, "my_notification", new JSONObject());
        this.notification = new MyNotification(notification);
    }

    public MyNotification getNotification() {
        return notification;
    }

    @Override
    public String getKey() {
        return itemId;
    }
}
