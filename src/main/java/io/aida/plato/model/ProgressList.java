/*
 * Holds SurveyAnswerSheet entries parsed from a JSON array, with counts of completed sheets and of
 * sheets flagged for sync.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class ProgressList extends ArrayList<SurveyAnswerSheet> {

    public ProgressList(JSONArray data) {
        int size = data.length();
        for (int i = 0; i < size; i++) {
            add(new SurveyAnswerSheet(JsonUtils.getJSONObject(data, i)));
        }
    }

    public ProgressList() {
        super();
    }

    public int countCompleted() {
        // This count is separate from countUnsynced. A sheet that is complete and still flagged is
        // counted by both methods.
        int count = 0;
        for(SurveyAnswerSheet answer : this) {
            if(answer.isComplete()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts the entries still flagged for sync (not yet sent to the server).
     */
    public int countUnsynced() {
        int count = 0;
        for (SurveyAnswerSheet answer : this) {
            if (answer.isFlagged()) {
                count++;
            }
        }
        return count;
    }

}
