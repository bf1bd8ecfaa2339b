/*
 * Turns each object of a JSON array into an AnswerOption, keeping array order. The no-argument
 * constructor gives an empty list.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class AnswerOptionList extends ArrayList<AnswerOption> {

    public AnswerOptionList() {
    }

    public AnswerOptionList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new AnswerOption(JsonUtils.getJSONObject(array, i)));
        }
    }
}
