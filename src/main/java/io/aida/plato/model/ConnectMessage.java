/*
 * Holds one connect message parsed from JSON: its text, id, sender id and time. It orders messages
 * by time so that a sorted list runs from oldest to newest.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ConnectMessage extends BaseModel implements Comparable<ConnectMessage> {

    private final String text;
    private final Date time;
    private final String id;
    private final String  userId;

    public ConnectMessage(JSONObject data){
        super(data.toString());
        // Only the text has an empty-string fallback; id and user_id are read without one.
        text = JsonUtils.getString(data, "text", "");
        id = JsonUtils.getString(data, "id");
        userId = JsonUtils.getString(data, "user_id");
        time = JsonUtils.getDate(data, "time");
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Oldest first, the reverse of AssessmentQuiz's ordering.
     */
    @Override
    public int compareTo(ConnectMessage another) {
        // Equal timestamps give 0 and an earlier time gives -1. Anything else, a later time, gives
        // 1.
        if(time.equals(another.time)) {
            return 0;
        }
        if(time.before(another.time)) {
            return -1;
        }
        return 1;
    }

    public Date getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
