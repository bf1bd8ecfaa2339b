/*
 * Parses one quiz question with its text, optional image URL, position, and options in JSON order.
 * Options are looked up by id to give points, and equality is defined by compareTo returning 0.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class QuizQuestion extends PositionedBase<QuizQuestion> {

    private final String id;
    private final String question;
    private final String imageUrl;
    private int position;
    private OptionList options;

    public QuizQuestion(JSONObject data) {
        super(data.toString());
        id = JsonUtils.getString(data, "id");
        question = JsonUtils.getString(data, "question");
        position = JsonUtils.getInt(data, "position", 0);
        imageUrl = JsonUtils.getString(data, "question_image_url", "");
        options = new OptionList(JsonUtils.getArray(data, "quiz_options"));
    }

    public OptionList getOptions() {
        return options;
    }

    public int getOptionPoints(final String optionId) {
        // The first option with a matching id wins, and an unknown id earns 0. For example, with
        // options a worth 2 and b worth 3, asking for b gives 3.
        for (Option option : options) {
            if(option.getId().equals(optionId)) {
                return option.getPoints();
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends only on compareTo, not directly on id or question text.
        return (other instanceof QuizQuestion) && (compareTo((QuizQuestion) other) == 0);
    }

    public String getId() {
        return id;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public String getQuestion() {
        return question;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
