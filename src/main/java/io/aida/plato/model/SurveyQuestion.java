/*
 * Parses one question, including its answer options, and provides type checks, grading and point
 * lookup. SortedSessionList orders questions with compareTo. isCorrect takes the path for text
 * questions when the type is "text" and compares chosen option ids for every other type, so a
 * question's type must be set correctly for grading to work.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A survey, quiz or challenge question. The question type decides how it is answered.
 */
public class SurveyQuestion extends BaseModel implements Comparable<SurveyQuestion> {
    private final String id;
    private final String text;
    private final String questionType;
    private final String imageUrl;
    private final String contentImageUrl;
    private final String audioUrl;
    private final String audioFileName;
    private final int position;
    private final boolean mandatory;
    private final AnswerOptionList options;

    /**
     * Every scalar field has a default: an empty string, 0 for the position, or false for
     * mandatory. A question with no "position" therefore sorts alongside any other question at
     * position 0.
     */
    public SurveyQuestion(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        this.text = JsonUtils.getString(json, "text", "");
        this.questionType = JsonUtils.getString(json, "question_type", "");
        this.imageUrl = JsonUtils.getString(json, "image_url", "");
        this.contentImageUrl = JsonUtils.getString(json, "content_image_url", "");
        this.audioUrl = JsonUtils.getString(json, "audio_url", "");
        this.audioFileName = JsonUtils.getString(json, "audio_file_name", "");
        this.position = JsonUtils.getInt(json, "position", 0);
        this.mandatory = JsonUtils.getBoolean(json, "mandatory", false);
        // Options are parsed once here, and every later check reads this list.
        this.options = new AnswerOptionList(JsonUtils.getArray(json, "options"));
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

    public String getContentImageUrl() {
        return contentImageUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAudioFileName() {
        return audioFileName;
    }

    public int getPosition() {
        return position;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public AnswerOptionList getOptions() {
        return options;
    }

    /**
     * Each type check is an exact, case-sensitive match against the raw type, so at most one is
     * true, and none is true for a missing or unknown type.
     */
    public boolean isSingleSelect() {
        return "single_select".equals(questionType);
    }

    public boolean isMultiSelect() {
        return "multi_select".equals(questionType);
    }

    public boolean isImageChoice() {
        return "image_choice".equals(questionType);
    }

    public boolean isText() {
        return "text".equals(questionType);
    }

    public boolean isDropdown() {
        return "dropdown".equals(questionType);
    }

    public boolean isRating() {
        return "rating".equals(questionType);
    }

    public boolean isQuizType() {
        return "quiz".equals(questionType);
    }

    /**
     * A text answer is correct when it equals (ignoring case) the text of a correct option; a
     * choice answer when the chosen option ids are exactly the correct options' ids.
     */
    public boolean isCorrect(AnswerOptions answer) {
        // A null answer is never correct, whatever the type.
        if (answer == null) {
            return false;
        }
        // Only options marked correct count, and a match on any one of them is enough. Both sides
        // are trimmed and case is ignored, so " Paris " matches "paris".
        if (isText()) {
            String answerText = answer.getAnswerText();
            for (AnswerOption option : options) {
                if (option.isCorrect() && answerText != null && answerText.trim().equalsIgnoreCase(option.getText().trim())) {
                    return true;
                }
            }
            return false;
        }
        // Building sets makes order and duplicates irrelevant. With correct ids {a, c}, the choice
        // [c, a, a] is correct, but [a] and [a, b, c] are not.
        java.util.Set<String> correctIds = new java.util.HashSet<String>();
        for (AnswerOption option : options) {
            if (option.isCorrect()) {
                correctIds.add(option.getId());
            }
        }
        // When no option is marked correct, the result is always false, even for an empty choice.
        return !correctIds.isEmpty() && correctIds.equals(new java.util.HashSet<String>(answer.getOptions()));
    }

    /**
     * Points of the option with the given id; 0 when no option has it.
     */
    public int getOptionPoints(String optionId) {
        // The first option with a matching id wins. Options with a null id are skipped.
        for (AnswerOption option : options) {
            if (option.getId() != null && option.getId().equals(optionId)) {
                return option.getPoints();
            }
        }
        return 0;
    }

    @Override
    public int compareTo(SurveyQuestion other) {
        // Only the position decides the order. Integer.compare gives the sign without the overflow
        // a subtraction could cause, and questions at equal positions compare as equal, so a
        // stable sort keeps them in JSON order.
        return Integer.compare(position, other.position);
    }
}
