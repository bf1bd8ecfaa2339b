package io.aida.plato.model;

import org.json.JSONObject;

/**
 * One task of a challenge: the same "challenge_task" object the task screens read as ChallengeTaskDetails,
 * under the names the challenge list and task screen call. The task kind is challenge_type:
 * 0 QR code, 1 photo, 2 quiz, 3 GPS check-in, 4 puzzle (the order the task list tests them in).
 */
public class ChallengeTask extends ChallengeTaskDetails {

    public ChallengeTask(JSONObject json) {
        super(json);
    }

    /**
     * Points earned with this answer (a quiz earns in proportion to its correct answers).
     */
    public int getPoints(ChallengeSubmission submission) {
        return getPointsEarned(submission);
    }

    public boolean isQrCode() {
        return isTypeZero();
    }

    public boolean isPhoto() {
        return isTypeOne();
    }

    public boolean isQuiz() {
        return isTypeTwo();
    }

    public boolean isCheckin() {
        return isTypeThree();
    }

    public boolean isPuzzle() {
        return isTypeFour();
    }
}
