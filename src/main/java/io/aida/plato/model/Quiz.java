/*
 * Parses a quiz from JSON into final fields, including its cover images and a sorted
 * QuizQuestionList, and exposes it both as a FeedItem and as a sortable model. Scoring walks the
 * questions: getTotalPoints takes each question's best option, and getScoreFor sums the options
 * that a QuizResult records for each question id. Equality and hashing use the identity field, and
 * ordering puts newer quizzes first.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.components.feed.FeedItem;
import io.aida.plato.util.json.JsonUtils;

/**
 * A quiz of the polls feature: its questions and the points they give. As a feed card it shows
 * its title, description and first cover image.
 */
public class Quiz extends BaseModel implements FeedItem, Comparable<Quiz> {
    private final String id;
    private final String identity;
    private final String featureId;
    private final String itemId;
    private final String title;
    private final String description;
    private final StringList cover;
    private final boolean closed;
    private final Date createdAt;
    private final QuizQuestionList questions;

    public Quiz(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        this.identity = JsonUtils.getString(json, "identity", "");
        this.featureId = JsonUtils.getString(json, "feature_id", "");
        this.itemId = JsonUtils.getString(json, "item_id", "");
        this.title = JsonUtils.getString(json, "title", "");
        this.description = JsonUtils.getString(json, "description", "");
        this.cover = new StringList(JsonUtils.getArray(json, "cover"));
        this.closed = JsonUtils.getBoolean(json, "closed", false);
        this.createdAt = JsonUtils.getDate(json, "created_at");
        // Questions are parsed and sorted by QuizQuestionList, so the scoring loops below see them
        // in that order.
        this.questions = new QuizQuestionList(JsonUtils.getArray(json, "questions"));
    }

    public String getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The first cover image's URL, or "" when the quiz has no cover.
     */
    public String getCover() {
        return cover.isEmpty() ? "" : cover.getItems().get(0);
    }

    public StringList getCoverImages() {
        return cover;
    }

    public boolean isClosed() {
        return closed;
    }

    public QuizQuestionList getQuestions() {
        return questions;
    }

    /**
     * The most points the quiz gives: for each question, its best option.
     */
    public int getTotalPoints() {
        int total = 0;
        for (QuizQuestion question : questions) {
            // Starting at 0 means a question whose options all give negative points adds nothing.
            // For example, options worth 2 and 5 add 5, so two such questions total 10.
            int best = 0;
            for (Option option : question.getOptions()) {
                best = Math.max(best, question.getOptionPoints(option.getId()));
            }
            total += best;
        }
        return total;
    }

    /**
     * The points the stored answers earn: for each question, the points of every option id
     * answered for it. Unanswered questions earn nothing.
     */
    public int getScoreFor(QuizResult result) {
        int score = 0;
        for (QuizQuestion question : questions) {
            org.json.JSONArray answer = result.findAnswer(question.getId());
            if (answer == null) {
                continue;
            }
            for (int i = 0; i < answer.length(); i++) {
                // Each id is scored by getOptionPoints, so an id matching no option adds 0 and an
                // id listed twice counts twice. For example, ids worth 3 and 4 add 7.
                score += question.getOptionPoints(JsonUtils.getStringAt(answer, i));
            }
        }
        return score;
    }

    @Override
    public String getText() {
        return title;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getAuthorName() {
        return description;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public Date getEditedAt() {
        // The creation date also serves as the edited date, since no separate edit time is parsed.
        return createdAt;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public String type() {
        return "Quiz";
    }

    @Override
    public boolean equals(Object other) {
        // Equality uses identity, not id. Identity defaults to "", so two quizzes parsed without
        // one are equal.
        return other instanceof Quiz && identity != null && identity.equals(((Quiz) other).identity);
    }

    @Override
    public int hashCode() {
        return identity == null ? 0 : identity.hashCode();
    }

    @Override
    public int compareTo(Quiz other) {
        // A missing date on either side counts as equal, so a stable sort keeps such quizzes in
        // their order. Otherwise the arguments are swapped so the newer quiz comes first.
        if (createdAt == null || other.createdAt == null) {
            return 0;
        }
        return other.createdAt.compareTo(createdAt);
    }
}
