/*
 * Holds AssessmentQuiz objects in an ItemCollection, sorted newest first once the JSON or
 * collection constructor has filled it. findByIdentity searches it linearly.
 */
package io.aida.plato.model;

import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class QuizList extends ItemCollection<AssessmentQuiz> {

    public QuizList(JSONArray data) {
        int size = data.length();
        for (int i = 0; i < size; i++) {
            add(new AssessmentQuiz(JsonUtils.getJSONObject(data, i)));
        }
        // Sorted newest first, by AssessmentQuiz.compareTo.
        Collections.sort(this);
    }

    @Override
    public ItemCollection<AssessmentQuiz> newEmptyList() {
        return new QuizList(this);
    }

    public QuizList() {
        super();
    }

    public QuizList(Collection<? extends AssessmentQuiz> collection) {
        super(collection);
        // Sorting throws if any element is a subclass of AssessmentQuiz or has a null time,
        // because compareTo rejects both.
        Collections.sort(this);
    }

    public AssessmentQuiz findByIdentity(String identity) {
        for (AssessmentQuiz quiz2 : this) {
            // Returns the first match in sorted order, or null if none matches. A quiz with a null
            // identity throws here.
            if(quiz2.getIdentity().equals(identity)) {
                return quiz2;
            }
        }
        return null;
    }
}
