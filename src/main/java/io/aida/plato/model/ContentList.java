/*
 * Holds lessons parsed from a JSON array, sorted into Lesson's natural order. It finds a lesson by
 * id, or asks each lesson in turn to find an assessment, presentation or survey by id.
 */
package io.aida.plato.model;

import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class ContentList extends ItemCollection<Lesson> {

    public ContentList() {}

    @Override
    public ItemCollection<Lesson> newEmptyList() {
        // Returns a new ContentList already filled with every lesson of this one.
        ContentList copy = new ContentList();
        copy.addAll(this);
        return copy;
    }

    public Lesson findById(String id) {
        for (Lesson lesson : this) {
            // Linear scan in which the first lesson with an equal id wins; null means none
            // matched.
            if (lesson.getId().equals(id)) {
                return lesson;
            }
        }
        return null;
    }

    public AssessmentQuiz findWidget(String widgetId) {
        Iterator<Lesson> iterator = iterator();
        while (iterator.hasNext()) {
            // The first lesson whose findAssessment returns non-null decides the result, so lesson
            // order sets the priority when ids repeat across lessons.
            AssessmentQuiz widget = iterator.next().findAssessment(widgetId);
            if (widget != null) {
                return widget;
            }
        }
        return null;
    }

    public Update findPanel(String panelId) {
        Iterator<Lesson> iterator = iterator();
        while (iterator.hasNext()) {
            Update update = iterator.next().findPresentation(panelId);
            if (update != null) {
                return update;
            }
        }
        return null;
    }

    public PagedSurvey findLayout(String layoutId) {
        Iterator<Lesson> iterator = iterator();
        while (iterator.hasNext()) {
            PagedSurvey layout = iterator.next().findSurvey(layoutId);
            if (layout != null) {
                return layout;
            }
        }
        return null;
    }

    public ContentList(JSONArray jsonArray) {
        int l = jsonArray.length();

        for(int i = 0; i < l; ++i) {
            ContentList.this.add(new Lesson(JsonUtils.getJSONObject(jsonArray, i)));
        }

        // Sorted once after all lessons are added, so lessons added later are not re-sorted.
        Collections.sort(ContentList.this);
    }
}
