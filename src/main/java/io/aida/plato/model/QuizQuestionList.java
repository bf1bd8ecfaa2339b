/*
 * Parses a JSON array into QuizQuestion objects, one per element, then sorts them, so Quiz sees
 * its questions in a fixed order.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collections;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;

@SuppressWarnings("serial")
public class QuizQuestionList extends ArrayList<QuizQuestion> {

    public QuizQuestionList(JSONArray json) {
        int len = json.length();
        for (int i = 0; i < len; i += 1) {
            add(new QuizQuestion(JsonUtils.getJSONObject(json, i)));
        }
        // Sorted once after parsing, using QuizQuestion's natural ordering.
        Collections.sort(this);
    }
}
