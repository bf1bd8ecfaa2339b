package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class AlbumIdentityList extends ArrayList<AlbumIdentity> {

    public AlbumIdentityList() {
    }

    public AlbumIdentityList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new AlbumIdentity(JsonUtils.getJSONObject(array, i)));
        }
    }

    /**
     * The single album identity the list holds (the first one); null when empty.
     */
    public AlbumIdentity getOnlyItem() {
        return isEmpty() ? null : get(0);
    }
}
