/*
 * Models a quiz definition parsed from JSON: its metadata, its closed and visibility flags, an
 * optional cap on questions, and a question bank held as a Survey. calculateScore walks every bank
 * question, looks up the user's Answer in an Assessment and adds points according to the question
 * type. Quizzes compare newest first by time, and QuizList sorts with that order.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

@SuppressWarnings("unchecked")

public class AssessmentQuiz extends BaseModel implements Comparable {

    private final String identity;
    private final String title;
    private final String description;
    private final StringList cover;
    private final Boolean canViewAfterClosed;
    private final Date time;
    private final int maxQuestions;
    private final boolean jumbleQuestions;
    private final boolean isClosed;
    private final Survey questionBank;
    private final Boolean showCorrectAnswers;
    private final String featureSelectionId;

    public AssessmentQuiz(JSONObject data){
        super(data.toString());
        identity = JsonUtils.getString(data, "identity");
        title = JsonUtils.getString(data, "title");
        description = JsonUtils.getString(data, "description");
        featureSelectionId = JsonUtils.getString(data, "feature_selection_id", "");
        cover = new StringList(JsonUtils.getArray(data, "cover"));
        maxQuestions = JsonUtils.getInt(data, "max_questions", -1);
        jumbleQuestions = JsonUtils.getBoolean(data, "jumble_questions", false);
        isClosed = JsonUtils.getBoolean(data, "is_closed", false);
        canViewAfterClosed = JsonUtils.getBoolean(data, "can_view_after_closed", false);
        showCorrectAnswers = JsonUtils.getBoolean(data, "show_correct_answers", false);
        // An empty object is passed as the default, so a Survey is always built.
        questionBank = new Survey(JsonUtils.optObject(data, "question_bank", new JSONObject()));
        time = JsonUtils.getDate(data, "time");
    }

    public int getMaxQuestions() {
        return maxQuestions;
    }

    public int getQuestionCount() {
        // The count is capped only when a cap is set and the bank has at least that many
        // questions. For example, a cap of 5 with 8 questions gives 5, a cap of 10 with 8 gives 8,
        // and a cap of -1 gives 8.
        if ((getMaxQuestions() == -1) || (getMaxQuestions() > getQuestions().size())) {
            return getQuestions().size();
        }
        return getMaxQuestions();
    }

    public SortedSessionList getQuestions() {
        return questionBank.getQuestions();
    }

    public Boolean getShowCorrectAnswers() {
        return showCorrectAnswers;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public boolean isJumbleQuestions() {
        return jumbleQuestions;
    }

    public int calculateScore(Assessment assessment){
        // Scoring covers every bank question, not just the capped count from getQuestionCount.
        int tally = 0;
        for (SurveyQuestion question : questionBank.getQuestions()) {
            Answer answer = assessment.getAnswer(question.getId());
            List<String> options = answer.getOptions();
            String text = answer.getAnswerText();
            ArrayList<AnswerOption> answerOptions = question.getOptions();
            // The branches are tested in this order, and only the first matching type scores. A
            // question of none of these types adds nothing.
            if(question.isText()) {
                // A text answer earns the points of the option with the same text
                int points = 0;
                for(AnswerOption answerOption : answerOptions) {
                    String answerText = answerOption.getText();
                    // When several options share the text, the last match wins because points
                    // keeps being overwritten. A null text earns 0.
                    if(text != null && text.equals(answerText)) {
                        points = answerOption.getPoints();
                    };
                };
                tally = tally + points;
            }
            else if((question.isMultiSelect()) || (question.isSingleSelect())) {
                // Each chosen option adds its own points
                for (String option : options) {
                    // An id that appears twice in the answer's list is counted each time.
                    tally = tally + question.getOptionPoints(option);
                }
            }
            else if (question.isQuizType()) {
                // One point only when no correct option was left out
                boolean markWrong = false;
                for(AnswerOption answerOption : answerOptions) {
                    // Choosing extra options does not lose the point. For example, with correct
                    // options {a,b}, choosing {a,b,c} scores 1, while choosing {a} scores 0.
                    if((!options.contains(answerOption.getId())) && (answerOption.isCorrect())){
                        markWrong = true;
                    }
                }
                if (!markWrong) {
                    tally++;
                }
            }
        }
        return tally;
    }

    // Newer quizzes sort first
    @Override
    public int compareTo(Object o) {
        // Only the exact AssessmentQuiz class is accepted; a subclass also throws.
        if(!o.getClass().equals(AssessmentQuiz.class)) {
            throw new RuntimeException("Incompatible comparison");
        }
        AssessmentQuiz other = (AssessmentQuiz) o;
        // Equal times return 0 even for different quizzes. A null time on either side throws.
        if(getTime().equals(other.getTime())) {
            return 0;
        }
        if(getTime().before(other.getTime())) {
            // For example, a time of 100 against 200 gives 1, so the earlier quiz sorts after the
            // later one.
            return 1;
        }
        return -1;
    }

    public Date getTime() {
        return time;
    }

    public String getIdentity() {
        return identity;
    }

    public String getTitle() {
        return title;
    }

    public boolean isViewable() {
        // A closed quiz with canViewAfterClosed false gives false; every other combination gives
        // true.
        return (!isClosed()) || (getCanViewAfterClosed());
    }
    
    public Boolean getCanViewAfterClosed() {
        return canViewAfterClosed;
    }

    public boolean hasAnswered(Assessment assessment) {
        return false;
    }
}
