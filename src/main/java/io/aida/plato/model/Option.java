/*
 * Parses one answer option of a quiz question: its text, id, correctness flag, position and
 * points. QuizQuestion.getOptionPoints matches options by id and reads their points.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Option extends BaseModel {

    private final String option;
    private final String id;
    private final boolean isCorrectAnswer;
    private final int position;
    private final int points;

    public Option(JSONObject data) {
        super(data.toString());
        option = JsonUtils.getString(data, "option");
        isCorrectAnswer = JsonUtils.getBoolean(data, "is_correct_answer", false);
        // Points and position default to 0, so an option with no points entry scores nothing.
        points = JsonUtils.getInt(data, "points", 0);
        position = JsonUtils.getInt(data, "position", 0);
        id = JsonUtils.getString(data, "id");
    }

    public String getId() {
        return id;
    }

    public String getOption() {
        return option;
    }

    public int getPoints() {
        return points;
    }
}
