package io.aida.plato.model;

import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class QuizList extends ItemCollection<Quiz2> {

    public QuizList(JSONArray data) {
        int size = data.length();
        for (int i = 0; i < size; i++) {
            add(new Quiz2(JsonUtils.getJSONObject(data, i)));
        }
        // Sorted newest first, by Quiz2.compareTo.
        Collections.sort(this);
    }

    @Override
    public ItemCollection<Quiz2> newEmptyList() {
        return new QuizList(this);
    }

    public QuizList() {
        super();
    }

    public QuizList(Collection<? extends Quiz2> collection) {
        super(collection);
        // Re-sorts, so the list stays newest first whatever order the source collection had.
        Collections.sort(this);
    }

    /**
     * Returns the first quiz with a matching identity, or null when none matches.
     */
    public Quiz2 findByIdentity(String identity) {
        for (Quiz2 quiz2 : this) {
            if(quiz2.getIdentity().equals(identity)) {
                return quiz2;
            }
        }
        return null;
    }
}
