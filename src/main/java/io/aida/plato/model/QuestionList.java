/*
 * Parses a JSON array of questions and sorts them newest first with Question.compareTo. The
 * no-argument constructor gives an empty, unsorted list.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class QuestionList extends ArrayList<Question> {

    public QuestionList(JSONArray array) {
        super();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject json = JsonUtils.getJSONObject(array, i);
            this.add(new Question(json));
        }
        // The sort runs once, after all items are added. Questions added later are not kept in
        // order.
        Collections.sort(this);
    }

    public QuestionList(){
        super();
    }
}
