package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class TicketTypeList extends ArrayList<TicketType> {

    public TicketTypeList() {
    }

    public TicketTypeList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new TicketType(JsonUtils.getJSONObject(array, i)));
        }
    }
}
