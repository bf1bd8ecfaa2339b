package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * One entry of a job's history, sent to the server as given.
 */
public class JobLog extends BaseModel {
    private final String id;

    public JobLog(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
    }

    public String getId() {
        return id;
    }
}
