/*
 * Wraps one lesson entry whose kind string picks which nested object is built: a presentation, an
 * assessment or a survey. That object comes from the JSON key of the same name, or from an empty
 * object if the key is absent. Only the object matching the kind is created and the other two stay
 * null, so callers must check isPresentation, isAssessment or isSurvey before calling the matching
 * getter. A missing or unrecognised kind builds none of them and marks the item disabled.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class LessonItem extends PositionedBase<LessonItem> {
    private final String id;
    private final int position;

    private Update presentation;
    private final String kind;
    private AssessmentQuiz assessment;
    private PagedSurvey survey;

    /**
     * Starts true and is cleared only by the constructor's fallback branch.
     */
    private boolean enabled = true;

    public LessonItem(JSONObject jsonObject) {
        super(jsonObject.toString());
        this.id = JsonUtils.getString(jsonObject, "id");

        //figure out if this is an assessment, presentation or survey

        this.kind = JsonUtils.get(jsonObject, "kind", "");

        if (kind.equalsIgnoreCase("presentation")) {
            this.presentation = new Update(JsonUtils.get(jsonObject, "presentation", new JSONObject()));
        } else if (kind.equalsIgnoreCase("assessment")){
            this.assessment = new AssessmentQuiz(JsonUtils.get(jsonObject, "assessment", new JSONObject()));
        } else if (kind.equalsIgnoreCase("survey")) {
            this.survey = new PagedSurvey(JsonUtils.get(jsonObject, "survey", new JSONObject()));
        }else {
            enabled = false;
        }

        this.position = JsonUtils.get(jsonObject, "position", 0);
    }

    public PagedSurvey getSurvey() {
        return survey;
    }

    /**
     * Matches "assessment" in any case, as the constructor does. The
     * finders in Lesson rely on this check.
     */
    public boolean isAssessment() {
        return kind.equalsIgnoreCase("assessment");
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPresentation() {
        return kind.equalsIgnoreCase("presentation");
    }

    public boolean isSurvey() {
        return kind.equalsIgnoreCase("survey");
    }

    public AssessmentQuiz getAssessment() {
        return assessment;
    }

    public Update getPresentation() {
        return presentation;
    }

    @Override
    public int getPosition() {
        return 0;
    }
}
