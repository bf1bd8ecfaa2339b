/*
 * A user's submission for one challenge task, keyed by the task id. It holds a photo URL, a
 * completion flag, a move count and per-question assessment answers, and getAnswerFor turns one
 * stored answer into AnswerOptions.
 */
package io.aida.plato.model;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ChallengeSubmission extends Item {
    private boolean checked = false;
    private final String challengeTaskId;
    private final String photoUrl;
    private final JSONObject assessmentAnswers;
    private final Boolean complete;
    private final Integer moves;

    public ChallengeSubmission(JSONObject data) {
        super(data.toString());
        this.challengeTaskId = JsonUtils.getString(data, "challenge_task_id");
        this.photoUrl = JsonUtils.getString(data, "photo_url");
        // A missing "assessment_answers" object becomes an empty one, so getAnswerFor can always
        // iterate its keys.
        this.assessmentAnswers = JsonUtils.optObject(data, "assessment_answers", new JSONObject());
        this.complete = JsonUtils.getBoolean(data, "is_complete", false);
        // A value of -1 marks a missing move count.
        this.moves = JsonUtils.getInt(data,"moves", -1);

    }

    public JSONObject getAssessmentAnswers() {
        return assessmentAnswers;
    }

    public int getMoves() {
        return moves;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public Boolean isComplete() {
        return complete;
    }

    public AnswerOptions getAnswerFor(String questionId) {
        // Scans every key and stops at the first that equals questionId. A stored value that is
        // not a JSONObject fails the cast, and a JSONException is rethrown unchecked.
        final Iterator<String> keys = this.assessmentAnswers.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.equals(questionId)) {
                    return new AnswerOptions((JSONObject) this.assessmentAnswers.get(key));
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // An unanswered question still yields an AnswerOptions, built from an empty object, so
        // callers get an object rather than null.
        return new AnswerOptions(new JSONObject());
    }
    
    @Override
    public String getKey() {
        return challengeTaskId;
    }
}
