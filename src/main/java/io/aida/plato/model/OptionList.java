package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class OptionList extends ArrayList<Option> {
    /**
     * Keeps the JSON order, which is the order QuizQuestion scans when looking up points.
     */
    public OptionList(JSONArray data) {
        int size = data.length();
        for (int i = 0; i < size; i++) {
            add(new Option(JsonUtils.getJSONObject(data, i)));
        }
    }
}
