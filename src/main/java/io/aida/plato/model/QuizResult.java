/*
 * Holds a user's answers to one quiz: the quiz id, which serves as its Item key, a JSON object
 * that maps question ids to answer arrays, and a completion flag.
 */
package io.aida.plato.model;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class QuizResult extends Item {

	private final String quizId;
	private final JSONObject quizAnswers;
	private final Boolean isComplete;

	public QuizResult(JSONObject data) {
		super(data.toString());
		quizId = JsonUtils.getString(data, "quiz_id");
		quizAnswers = JsonUtils.optObject(data, "quiz_answers", new JSONObject());
		isComplete = JsonUtils.getBoolean(data, "is_complete", false);
	}

	public JSONObject getQuizAnswers() {
		return quizAnswers;
	}

	public Boolean isComplete(){
		return isComplete;
	}

	@Override
	public String getKey() {
		return quizId;
	}

	public JSONArray findAnswer(String questionId) {
		// Scans the keys linearly and returns null when the question has no entry, unlike
		// Assessment.getAnswer, which returns an empty Answer.
		Iterator<String> existingquestions = quizAnswers.keys();
		try {
			while (existingquestions.hasNext()) {
				String nextquestion = existingquestions.next();
				if (nextquestion.equals(questionId)) {
					// The entry must be a JSON array; any other type makes this cast throw.
					return (JSONArray) quizAnswers.get(nextquestion);
				}
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return null;
	}

}
