/*
 * One task in a challenge, parsed from JSON, with defaults for missing numbers, a puzzle, a
 * question bank and an optional location. The integer challenge type decides which isType check
 * holds. getPointsEarned scores a ChallengeSubmission against the question bank for type two and
 * returns the full points for every other type.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;


public class ChallengeTaskDetails extends PositionedBase<ChallengeTaskDetails> {
    private final String id;
    private final String title;
    private final int points;
    private final String description;
    private final int position;
    private final int challengeType;
    private final int checkinRadius;
    private final String qrCodeText;
    private final Puzzle puzzle;
    private final Survey questionBank;
    private final Place location;


    public ChallengeTaskDetails(JSONObject data) {
        super(data.toString());
        this.id = JsonUtils.getString(data, "id");
        this.title = JsonUtils.getString(data, "title");
        this.points = JsonUtils.getInt(data, "points", 0);
        this.description = JsonUtils.getString(data, "description");
        this.position = JsonUtils.getInt(data, "position", 0);
        this.challengeType = JsonUtils.getInt(data, "challenge_type", 0);
        // The check-in radius defaults to 10 when the key is absent.
        this.checkinRadius = JsonUtils.getInt(data, "checkin_radius", 10);
        this.qrCodeText = JsonUtils.getString(data, "qr_code_text");
        // The puzzle and question bank are always built, from an empty object when missing, so
        // their getters do not return null; the location stays null when absent.
        this.puzzle = new Puzzle(JsonUtils.optObject(data, "puzzle", new JSONObject()));
        this.questionBank = new Survey(JsonUtils.optObject(data, "question_bank", new JSONObject()));
        final JSONObject locationJson = JsonUtils.optObject(data, "location", (JSONObject) null);
        this.location = locationJson != null ? new Place(locationJson) : null;
    }

    public int getQuestionCount() {
        return questionBank.getQuestions().size();
    }

    public Puzzle getPuzzle() {
        return puzzle;
    }

    public String getQrCodeText() {
        return qrCodeText;
    }

    public SortedSessionList getQuestions() {
        return questionBank.getQuestions();
    }

    public boolean hasPoints() {
        return points != 0;
    }

    public boolean isTypeOne() {
        return challengeType == 1;
    }

    public boolean isTypeFour() {
        return challengeType == 4;
    }

    public boolean isTypeThree() {
        return challengeType == 3;
    }

    public boolean isTypeTwo() {
        return challengeType == 2;
    }

    public boolean isTypeZero() {
        return challengeType == 0;
    }

    public int getPointsEarned(ChallengeSubmission submission) {

        if (!isTypeTwo()) {
            return points;
        } else {
            // Type-two challenges award points in proportion to the correctly answered questions.
            int correctCount = 0;
            ArrayList<SurveyQuestion> questions = getQuestions();
            for (SurveyQuestion question : questions) {
                // Each question judges the answer the submission stored under its id; a question
                // with no stored answer gets an empty AnswerOptions.
                if (question.isCorrect(submission.getAnswerFor(question.getId()))) {
                    ++correctCount;
                }
            }
            // Example: 10 points with 3 of 4 questions correct gives 10 × 0.75 = 7.5, which rounds
            // to 8. With no questions the ratio is 0/0, which is NaN, and Math.round returns 0.
            return (int) Math.round(new Double(this.points) * (new Double(correctCount) / new Double(questions.size())));
        }
    }

    public String getId() {
        return id;
    }

    public Place getLocation() {
        return location;
    }


    @Override
    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public int getCheckinRadius() {
        return checkinRadius;
    }

    public String getDescription() {
        return description;
    }
}
