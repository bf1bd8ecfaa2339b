/*
 * Wraps one stored answer object, which holds free text plus an array of chosen option ids.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The answer to one question: its text and the ids of the options chosen.
 */
public class SurveyAnswer extends BaseModel {
    private final String answerText;
    private final JSONArray options;

    public SurveyAnswer(JSONObject json) {
        super(json.toString());
        this.answerText = JsonUtils.getString(json, "answer_text", "");
        // The raw array is kept, and getOptions converts it each time it is called.
        this.options = JsonUtils.getArray(json, "options");
    }

    public String getAnswerText() {
        return answerText;
    }

    /**
     * Builds a new list on every call, in the array's order, so changes to the result do not reach
     * the stored array.
     */
    public java.util.List<String> getOptions() {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (int i = 0; i < options.length(); i++) {
            ids.add(JsonUtils.getStringAt(options, i));
        }
        return ids;
    }

    /**
     * Either part is enough. For example, an empty answer text with options ["a"] counts as
     * answered, and so does "yes" with no options.
     */
    public boolean isAnswered() {
        return (answerText != null && !answerText.isEmpty()) || options.length() > 0;
    }
}
