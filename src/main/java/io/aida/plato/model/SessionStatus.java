/*
 * An Item holding a status string for one session, keyed by the session id so each session's
 * status is found under that id.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class SessionStatus extends Item {

    private final String status;
    private final String sessionId;

    public SessionStatus(JSONObject object) {
        super(object.toString());
        status = JsonUtils.getString(object, "status");
        sessionId = JsonUtils.getString(object, "session_id");
    }

    @Override
    public String getKey() {
        return getSessionId();
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isApproved() {
        // Approval needs an exact, case-sensitive match on "yes"; any other status is not
        // approved.
        return status.equals("yes");
    }
}
