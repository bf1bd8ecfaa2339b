/*
 * Reads one answer from JSON: each element of the "options" array becomes a string in the options
 * list, and "answer_text" becomes a single string.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class AnswerOptions extends Item {

    private List<String> options;
    private final String answerText;

    public AnswerOptions(JSONObject data) {
        super(data.toString());

        final JSONArray optionsArray = JsonUtils.getArray(data, "options");

        this.options = new ArrayList<String>();

        for (int j = 0; j < optionsArray.length(); ++j) {

            try {
                // toString turns any element into its text form, so numbers or nested objects end
                // up as strings too.
                options.add(optionsArray.get(j).toString());
            } catch (JSONException e) {
                // Options that cannot be read are skipped.
            }
        }
        this.answerText = JsonUtils.getString(data, "answer_text");
    }

    public String getAnswerText() {
        return answerText;
    }

    public List<String> getOptions() {
        return options;
    }

    @Override
    public String getKey() {
        // Returns null because the object stores no key.
        return null;
    }
}
