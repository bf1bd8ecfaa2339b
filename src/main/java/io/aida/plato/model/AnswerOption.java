/*
 * Reads an option's id, text and image URL (empty when absent), its points (0 when absent) and its
 * correct flag (false when absent) from JSON. AssessmentQuiz.calculateScore matches text answers
 * against getText to award getPoints, and checks isCorrect for quiz questions.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * One option of a question; points and correctness count for quizzes.
 */
public class AnswerOption extends BaseModel {
    private final String id;
    private final String text;
    private final String imageUrl;
    private final int points;
    private final boolean correct;

    public AnswerOption(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        this.text = JsonUtils.getString(json, "text", "");
        this.imageUrl = JsonUtils.getString(json, "image_url", "");
        this.points = JsonUtils.getInt(json, "points", 0);
        this.correct = JsonUtils.getBoolean(json, "correct", false);
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPoints() {
        return points;
    }

    public boolean isCorrect() {
        return correct;
    }
}
