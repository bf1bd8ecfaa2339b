/*
 * Holds one message parsed from JSON, with a time and the message text. Both are set only in the
 * constructor.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Message extends BaseModel {

    private final Date time;
    private final String message;

    public Message(JSONObject json) {
        super(json.toString());
        this.time = JsonUtils.getDate(json, "time");
        // The text comes from the "message" key. There are no getters for either field.
        this.message = JsonUtils.getString(json, "message");
    }
}
