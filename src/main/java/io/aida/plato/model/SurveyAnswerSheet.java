package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A user's answers to one survey ("survey_answers"): per question id an object with "answer_text"
 * and "options". The answers object is handed out live (getAnswers, toJson), so callers edit it in
 * place; toString gives the whole record in its current state.
 */
public class SurveyAnswerSheet extends Item {

    private final String surveyId;
    private final String itemId;
    private final boolean complete;
    private final JSONObject answers;

    public SurveyAnswerSheet(JSONObject json) {
        super(json.toString());
        this.surveyId = JsonUtils.getString(json, "survey_id", "");
        this.itemId = JsonUtils.getString(json, "item_id", "");
        this.complete = JsonUtils.getBoolean(json, "is_complete", false);
        this.answers = JsonUtils.optObject(json, "survey_answers", new JSONObject());
    }

    /**
     * An answer sheet for the survey with no answers yet.
     */
    public static SurveyAnswerSheet createEmpty(String surveyId) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "survey_id", surveyId);
        JsonUtils.put(json, "item_id", surveyId);
        return new SurveyAnswerSheet(json);
    }

    public String getSurveyId() {
        return surveyId;
    }

    public String getItemId() {
        return itemId;
    }

    public boolean isComplete() {
        return complete;
    }

    public JSONObject getAnswers() {
        return answers;
    }

    /**
     * The answer to the question; an unanswered question gives an empty answer.
     */
    public SurveyAnswer getAnswer(String questionId) {
        return new SurveyAnswer(JsonUtils.optObject(answers, questionId, new JSONObject()));
    }

    @Override
    public String getKey() {
        return surveyId;
    }

    /**
     * The live answers by question id.
     */
    public JSONObject toJson() {
        return answers;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "survey_id", surveyId);
        JsonUtils.put(json, "item_id", itemId);
        JsonUtils.put(json, "is_complete", complete);
        JsonUtils.put(json, "survey_answers", answers);
        return json.toString();
    }
}
