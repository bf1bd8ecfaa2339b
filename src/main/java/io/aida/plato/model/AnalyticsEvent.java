/*
 * Wraps one analytics event read from JSON and exposes its event name, user, feature, item and
 * timestamp fields. The static create method builds that JSON from its arguments plus the current
 * time. It then passes the JSON through the same constructor, so both paths read identical keys.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

public class AnalyticsEvent extends Item {

    private final String event;
    private final String userId;
    private final String featureId;
    private final Double timestamp;
    private final String itemId;

    public AnalyticsEvent(JSONObject json) {
        // The whole JSON text goes to the base item before the fields are read out of the object.
        super(json.toString());

        event = JsonUtils.getString(json, "event");
        userId = JsonUtils.getString(json, "user_id");
        featureId = JsonUtils.getString(json, "feature_id");
        itemId = JsonUtils.getString(json, "item_id");
        timestamp = JsonUtils.getDouble(json, "timestamp");
    }

    public static AnalyticsEvent create(String event, String userId, String featureId, String identity) {
        JsonBuilder builder = new JsonBuilder();
        builder.put("event", event);
        builder.put("user_id", userId);
        builder.put("item_id", identity);
        builder.put("feature_id", featureId);
        // The timestamp is in whole seconds: the long division drops milliseconds before boxing,
        // so 1500 ms becomes 1 and then 1.0.
        builder.put("timestamp", Double.valueOf(new Date().getTime() / 1000));
        JSONObject json = builder.build();
        return new AnalyticsEvent(json);
    }

    /**
     * The key is the "item_id" value, which create fills from its identity argument.
     */
    @Override
    public String getKey() {
        return itemId;
    }
}
