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

    /**
     * The ticket types as options of a choice field: one option per type, with its id and name.
     */
    public SelectOptionList toAdditionUserFieldOptions() {
        SelectOptionList options = new SelectOptionList();
        for (TicketType type : this) {
            options.add(new SelectOption(new io.aida.plato.util.json.JsonBuilder()
                    .put("id", type.getId())
                    .put("name", type.getName())
                    .build()));
        }
        return options;
    }
}
