/*
 * Parses a response to an event, keeping its status and event id. The response is keyed by the
 * event id.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class EventResponse extends Item {
    private final String status;
    private final String eventId;

    public EventResponse(JSONObject jsonObject) {
        super(jsonObject.toString());
        status = JsonUtils.getString(jsonObject, "status");
        eventId = JsonUtils.getString(jsonObject, "event_id");
    }

    public String getEventId() {
        return eventId;
    }

    public boolean isConfirmed() {
        // Exact, case-sensitive match, so "Yes" does not count as confirmed.
        return status.equals("yes");
    }

    @Override
    public String getKey() {
        return getEventId();
    }
}
