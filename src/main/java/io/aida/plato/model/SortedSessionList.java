package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

/**
 * The questions of a survey, quiz or challenge, sorted by their position.
 */
public class SortedSessionList extends ArrayList<SurveyQuestion> {

    public SortedSessionList() {
    }

    public SortedSessionList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new SurveyQuestion(JsonUtils.getJSONObject(array, i)));
        }
        Collections.sort(this);
    }

    /**
     * The ids of the first count questions, in list order (all of them when count exceeds the size).
     */
    public ArrayList<String> getQuestionIds(int count) {
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < count && i < size(); i++) {
            ids.add(get(i).getId());
        }
        return ids;
    }

    /**
     * Position of the question with this id; -1 when absent.
     */
    public int indexOfQuestion(String questionId) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getId() != null && get(i).getId().equals(questionId)) {
                return i;
            }
        }
        return -1;
    }

    public SurveyQuestion findQuestion(String questionId) {
        for (SurveyQuestion question : this) {
            if (question.getId() != null && question.getId().equals(questionId)) {
                return question;
            }
        }
        return null;
    }
}
