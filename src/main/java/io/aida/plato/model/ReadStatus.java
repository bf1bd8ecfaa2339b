/*
 * Holds whether an item is unread, taken from the unread key and treated as read (false) when the
 * key is absent.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ReadStatus extends BaseModel {
    private final boolean unread;

    public ReadStatus(JSONObject jsonObject) {
        super(jsonObject.toString());
        boolean defaultState = false;
        this.unread = JsonUtils.get(jsonObject, "unread", defaultState);
    }

    public boolean isUnread() {
        return unread;
    }
}
