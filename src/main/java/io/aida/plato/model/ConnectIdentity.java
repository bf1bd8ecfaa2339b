/*
 * Reads a feature's connect module. It takes the identity string, which falls back to empty, and
 * turns the "connect_groups" array into a ConnectGroupList in server order. Both are parsed once,
 * in the constructor.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The connect module of one feature: the groups users are listed in.
 */
public class ConnectIdentity extends BaseModel {
    private final String identity;
    private final ConnectGroupList connectGroups;

    public ConnectIdentity(JSONObject json) {
        super(json.toString());
        this.identity = JsonUtils.getString(json, "identity", "");
        this.connectGroups = new ConnectGroupList(JsonUtils.getArray(json, "connect_groups"));
    }

    public String getIdentity() {
        return identity;
    }

    public ConnectGroupList getConnectGroups() {
        return connectGroups;
    }
}
