/*
 * Holds one user's attempt at an assessment: its id, start and end times, a completion flag and a
 * JSON object that maps question ids to answer objects. getAnswer turns one entry of that map into
 * an Answer, which AssessmentQuiz.calculateScore reads for each question.
 */
package io.aida.plato.model;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Assessment extends Item {

	private final String assessmentId;
	private final Long startTime;
	private final Long endTime;
	private final JSONObject answers;
    private final Boolean isComplete;
	private boolean started = false;

	public Assessment(JSONObject data) {
		super(data.toString());
		assessmentId = JsonUtils.getString(data, "assessment_id");
        // An empty object is passed as the default, which getAnswer then iterates.
        answers = JsonUtils.optObject(data, "assessment_answers", new JSONObject());
		startTime = JsonUtils.getLong(data, "start_time", -1L);
		endTime = JsonUtils.getLong(data, "end_time", -1L);
        isComplete = JsonUtils.getBoolean(data, "is_complete", false);
	}

    public boolean isStarted() {
        return (endTime != 1L) && (startTime != -1L);
    }

    public JSONObject getAnswers() {
        return answers;
    }

    public String getAssessmentId() {
        return assessmentId;
    }

    public Boolean getComplete() {
        return isComplete;
    }

    public long getDuration() {
        // Gives 0 unless both times are set. For example, start 1000 and end 4000 give 3000.
        return (endTime != -1L) && (startTime != -1L) ? endTime - startTime : 0;
    }

    public Answer getAnswer(String questionId) {
        // Scans the keys one by one for an exact match. A question with no entry gets an Answer
        // built from an empty object rather than null.
        Iterator<String> existingQuestions = answers.keys();
        try {
            while (existingQuestions.hasNext()) {
                String nextQuestion = existingQuestions.next();
                if (nextQuestion.equals(questionId)) {
                    // The entry must be a JSON object; any other value type makes this cast throw.
                    JSONObject answerData = (JSONObject) answers.get(nextQuestion);
                    return new Answer(answerData);
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JSONObject answerData = new JSONObject();
        return new Answer(answerData);
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
	public String getKey() {
		return assessmentId;
	}
}
