package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class InfoSectionList extends ArrayList<Section> {

    public InfoSectionList() {
    }

    public InfoSectionList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new Section(JsonUtils.getJSONObject(array, i)));
        }
    }
}
