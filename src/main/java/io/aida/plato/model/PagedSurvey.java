package io.aida.plato.model;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

/**
 * A survey: its questions, paged one per page with optional cover and closing pages.
 */
public class PagedSurvey extends BaseModel implements Comparable<PagedSurvey>, Typed {
    private final String id;
    private final String surveyId;
    private final String identity;
    private final String title;
    private final Date date;
    private final boolean anonymous;
    private final boolean closed;
    private final boolean remote;
    private final boolean directSubmit;
    private final String coverUrl;
    private final String closingText;
    private final SortedSessionList questions;
    private final boolean more;
    private final boolean repeatable;

    public PagedSurvey(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        this.surveyId = JsonUtils.getString(json, "survey_id", "");
        this.identity = JsonUtils.getString(json, "identity", "");
        this.title = JsonUtils.getString(json, "title", "");
        this.date = JsonUtils.getDate(json, "date");
        this.anonymous = JsonUtils.getBoolean(json, "anonymous", false);
        this.closed = JsonUtils.getBoolean(json, "closed", false);
        this.remote = JsonUtils.getBoolean(json, "remote", false);
        this.directSubmit = JsonUtils.getBoolean(json, "direct_submit", false);
        this.coverUrl = JsonUtils.getString(json, "cover_url", "");
        this.closingText = JsonUtils.getString(json, "closing_text", "");
        this.questions = new SortedSessionList(JsonUtils.getArray(json, "questions"));
        this.more = JsonUtils.getBoolean(json, "has_more", false);
        this.repeatable = JsonUtils.getBoolean(json, "repeatable", false);
    }

    public String getId() {
        return id;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public String getIdentity() {
        return identity;
    }

    public String getTitle() {
        return title;
    }

    public Date getDate() {
        return date;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isRemote() {
        return remote;
    }

    public boolean isDirectSubmit() {
        return directSubmit;
    }

    public SortedSessionList getQuestions() {
        return questions;
    }

    public boolean hasCover() {
        return coverUrl != null && !coverUrl.isEmpty();
    }

    public boolean hasClosing() {
        return closingText != null && !closingText.isEmpty();
    }

    public int getQuestionCount() {
        return questions.size();
    }

    /**
     * One page per question, plus the cover and closing pages when present.
     */
    public int getPageCount() {
        return questions.size() + (hasCover() ? 1 : 0) + (hasClosing() ? 1 : 0);
    }

    /**
     * Answers are saved only while the survey is open.
     */
    public boolean canSave(SurveyAnswerSheet answer) {
        return !closed;
    }

    /**
     * Whether the server has more of a remote survey to show after this part ("has_more").
     */
    public boolean hasMore() {
        return more;
    }

    /**
     * Whether the survey may be answered again after a submission ("repeatable").
     */
    public boolean isRepeatable() {
        return repeatable;
    }

    /**
     * Every question has an answer.
     */
    public boolean isFullyAnswered(SurveyAnswerSheet answer) {
        for (SurveyQuestion question : questions) {
            if (!answer.getAnswer(question.getId()).isAnswered()) {
                return false;
            }
        }
        return true;
    }

    /**
     * An open survey can be submitted once every mandatory question has an answer.
     */
    public boolean canSubmit(SurveyAnswerSheet answer) {
        if (closed) {
            return false;
        }
        for (SurveyQuestion question : questions) {
            if (question.isMandatory() && !answer.getAnswer(question.getId()).isAnswered()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The stored answers have been completed (submitted).
     */
    public boolean isCompleted(SurveyAnswerSheet answer) {
        return answer != null && answer.isComplete();
    }

    /**
     * A search text matches the title, case aside; an empty one matches every survey.
     */
    @Override
    public boolean matchesFilter(String filter) {
        return StringUtils.isEmpty(filter) || title.toLowerCase().contains(filter.toLowerCase());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PagedSurvey && id != null && id.equals(((PagedSurvey) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int compareTo(PagedSurvey other) {
        if (date == null || other.date == null) {
            return 0;
        }
        return other.date.compareTo(date);
    }
}
