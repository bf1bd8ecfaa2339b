/*
 * Turns one answer's JSON into a list of option strings plus a free-text answer.
 * Assessment.getAnswer builds it, and AssessmentQuiz.calculateScore reads both parts.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Answer extends Item {

    private List<String> options;
    private final String answerText;

    public Answer(JSONObject data) {
        super(data.toString());
        JSONArray foundOptions = JsonUtils.getArray(data, "options");
        options  = new ArrayList<String>();
        for (int i = 0; i < foundOptions.length(); i++) {
            try {
                // Each element is stored in its toString form. An element that throws
                // JSONException is skipped, so the list can be shorter than the array.
                options.add(foundOptions.get(i).toString());
            } catch (JSONException e) {
            }
        }
        answerText = JsonUtils.getString(data, "answer_text");
    }

    public String getAnswerText() {
        return answerText;
    }

    public List<String> getOptions() {
        return options;
    }

    @Override
    public String getKey() {
        return null;
    }
}
