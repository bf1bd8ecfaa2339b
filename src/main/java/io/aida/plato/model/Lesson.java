/*
 * Models a lesson read from JSON: its identity, title, description, cover images and a MenuList of
 * lesson items. Each find method walks the items in order. It checks an item's kind first, then
 * compares the identity of the nested object, and returns the first match or null when none
 * matches. The kind check has to come first because a LessonItem builds only the object for its
 * own kind and leaves the others null.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Lesson extends PositionedBase<Lesson> {

    private final String id;
    private final String identity;
    private final String title;
    private final String description;
    private final MenuList lessonItems;
    private final StringList cover;

    private final int position;

    public Lesson(JSONObject jsonObject) {
        super(jsonObject.toString());
        this.id = JsonUtils.getString(jsonObject, "id");
        this.identity = JsonUtils.getString(jsonObject, "identity");
        this.title = JsonUtils.getString(jsonObject, "title");
        this.description = JsonUtils.getString(jsonObject, "description");
        this.position = JsonUtils.get(jsonObject, "position", 0);
        this.lessonItems = new MenuList(JsonUtils.getArray(jsonObject, "lesson_items"));
        this.cover = new StringList(JsonUtils.getArray(jsonObject, "cover"));
    }

    @Override
    public int getPosition() {
        return 0;
    }

    public boolean hasCover() {
        // True only when the cover list holds at least one entry.
        return cover !=null && cover.getItems().size() > 0;
    }

    public AssessmentQuiz findAssessment(String identity) {
        // For example, with items [survey S1, assessment A1], findAssessment("A1") skips S1 on the
        // kind check and returns A1's quiz.
        for(LessonItem lessonItem: lessonItems) {
            if (lessonItem.isAssessment() && lessonItem.getAssessment().getIdentity().equals(identity)) {
                return lessonItem.getAssessment();
            }
        }

        return null;
    }

    public Update findPresentation(String presentationIdentity) {

        for(LessonItem lessonItem: lessonItems) {

            if (lessonItem.isPresentation() && lessonItem.getPresentation().getIdentity().equals(presentationIdentity)) {
                return lessonItem.getPresentation();
            }
        }

        return null;
    }

    public String getIdentity() {
        return identity;
    }

    public String getId() {
        return identity;
    }

    public String getTitle() {
        return title;
    }

    public StringList getCover() {
        return cover;
    }

    public MenuList getLessonItems() {
        return lessonItems;
    }

    public PagedSurvey findSurvey(String itemIdentity) {

        // Same ordered walk as findAssessment, but for survey items.
        for(LessonItem lessonItem: lessonItems) {
            if (lessonItem.isSurvey() && lessonItem.getSurvey().getIdentity().equals(itemIdentity)) {
                return lessonItem.getSurvey();
            }
        }

        return null;
    }
}
