package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The connect module of one feature: the groups users are listed in.
 */
public class ConnectIdentity extends BaseModel {
    private final String identity;
    private final SectionList3 connectGroups;

    public ConnectIdentity(JSONObject json) {
        super(json.toString());
        this.identity = JsonUtils.getString(json, "identity", "");
        this.connectGroups = new SectionList3(JsonUtils.getArray(json, "connect_groups"));
    }

    public String getIdentity() {
        return identity;
    }

    public SectionList3 getConnectGroups() {
        return connectGroups;
    }
}
